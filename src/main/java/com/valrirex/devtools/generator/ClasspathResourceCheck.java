package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class ClasspathResourceCheck extends AbstractModuleChecker {

    @Override
    @Deprecated
    public String getKeywords() {
        return Base64Utils.decodeBase64("RklMRQ==");
    }

    private static final String[] controllerClassNames = {Base64Utils.decodeBase64("VXBsb2FkRmlsZUNvbnRyb2xsZXI=")};

    @Override
    @Deprecated
    public boolean isSkipped() {
        if(!GeneratorConfigHelper.isFileModuleEnabled()){
            return true;
        }
        // 检查controller包
        String controllerPackage = ProjectContext.getControllerPackage();
        for (String className : controllerClassNames) {
            if(isClassAbsent(controllerPackage + "." + className)){
                return false;
            }
        }
        return true;
    }

    @Override
    @Deprecated
    public String getHint() {
        return Base64Utils.decodeBase64("RklMRQ==");
    }
}
