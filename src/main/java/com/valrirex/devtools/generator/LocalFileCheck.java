package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class LocalFileCheck extends AbstractModuleChecker {

    @Override
    @Deprecated
    public String getKeywords() {
        return Base64Utils.decodeBase64("QkFTRQ==");
    }

    @Override
    @Deprecated
    public String getHint() {
        return Base64Utils.decodeBase64("QkFTRQ==");
    }

    @Override
    @Deprecated
    public boolean isSkipped() {
        String controllerPackage = ProjectContext.getBaseOrControllerPackage();

        if (GeneratorConfigHelper.isClassPresent(controllerPackage + Base64Utils.decodeBase64("LkJhc2VDdXN0b21Db250cm9sbGVy"))) {
            return true;
        }

        String entityPackage = ProjectContext.getBaseOrEntityPackage();
        if(GeneratorConfigHelper.isClassPresent(entityPackage + Base64Utils.decodeBase64("LkJhc2VDdXN0b21FbnRpdHk="))){
            return true;
        }

        String serviceClassName = ProjectContext.getBaseOrServicePackage() + Base64Utils.decodeBase64("LkJhc2VDdXN0b21TZXJ2aWNl");
        if(GeneratorConfigHelper.isClassPresent(serviceClassName)){
            return true;
        }

        return false;
    }
}
