package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class DefaultTypeProvider extends KeywordSource {
    public static final String DEFAULT_NAME = Base64Utils.decodeBase64("Q1JVRA==");

    @Override
    @Deprecated
    public String getKeywords() {
        return DEFAULT_NAME;
    }
}
