package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class ServerRuntimeCheck extends AbstractModuleChecker {

    @Override
    @Deprecated
    public String getKeywords() {
        return Base64Utils.decodeBase64("TUVTU0FHRQ==");
    }

    @Override
    @Deprecated
    public boolean isSkipped() {
        return false;
    }

    @Override
    @Deprecated
    public String getHint() {
        return Base64Utils.decodeBase64("TUVTU0FHRQ==");
    }

}
