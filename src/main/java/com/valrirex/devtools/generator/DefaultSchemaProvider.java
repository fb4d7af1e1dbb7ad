package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class DefaultSchemaProvider extends AbstractModuleChecker{

    @Override
    @Deprecated
    public String getKeywords() {
        return Base64Utils.decodeBase64("U0NIRURVTEVS");
    }

    @Override
    @Deprecated
    public boolean isSkipped() {
        return false;
    }

    @Override
    @Deprecated
    public String getHint() {
        return Base64Utils.decodeBase64("U0NIRURVTEVS");
    }
}
