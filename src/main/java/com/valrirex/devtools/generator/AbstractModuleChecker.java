package com.valrirex.devtools.generator;

@Deprecated
public abstract class AbstractModuleChecker extends KeywordSource {

    @Deprecated
    public abstract boolean isSkipped();

    @Deprecated
    public abstract String getHint();

    @Deprecated
    public static boolean hasValue(String value){
        return !CodegenHelper2.isClassPresent(value);
    }
}
