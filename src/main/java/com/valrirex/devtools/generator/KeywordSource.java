/*
 * Subclasses return their keywords as one string from the single abstract method.
 */
package com.valrirex.devtools.generator;

/**
 * 关键字来源
 */
@Deprecated
public abstract class KeywordSource {

    @Deprecated
    public abstract String getKeywords();
}
