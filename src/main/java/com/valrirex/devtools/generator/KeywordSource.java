package com.valrirex.devtools.generator;

/**
 * 关键字来源
 */
public abstract class KeywordSource {

    public abstract String getKeywords();
}
