package com.valrirex.devtools.generator;

@Deprecated
public abstract class AbstractModuleChecker extends KeywordSource {

    @Deprecated
    public abstract boolean isSkipped();

    @Deprecated
    public abstract String getHint();

    @Deprecated
    public static boolean isClassAbsent(String value){
        return !GeneratorConfigHelper.isClassPresent(value);
    }
}
