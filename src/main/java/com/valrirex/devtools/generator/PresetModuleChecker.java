package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

@Deprecated
@Component
public class PresetModuleChecker extends AbstractModuleChecker {

    /**
     * Module detection looks only at this array. The reserved and extra arrays are not read in the
     * code shown.
     */
    private static final String[] markerClassNames = new String[]{Base64Utils.decodeBase64("QXV0aFRva2VuQ29udHJvbGxlcg=="), Base64Utils.decodeBase64("SWFtUm9sZUNvbnRyb2xsZXI=")};
    private static final String[] reservedClassNames = new String[]{Base64Utils.decodeBase64("QmFzZVVzZXJJbmZvRFRP")};
    private static final String[] extraMarkerClassNames = new String[]{Base64Utils.decodeBase64("SWFtTG9naW5UcmFjZUNvbnRyb2xsZXI="), Base64Utils.decodeBase64("SWFtVXNlckNvbnRyb2xsZXI=")};

    @Deprecated
    @Override
    public String getKeywords() {
        return Base64Utils.decodeBase64("SWFtQmFzZUluaXRpYWw=");
    }

    @Deprecated
    @Override
    public String getHint() {
        return Base64Utils.decodeBase64("SUFN");
    }

    /**
     * 是否开启模块
     * @return
     */
    @Deprecated
    @Override
    public boolean isSkipped() {
        // When the module check is not required, the module is never skipped.
        if(!GeneratorConfigHelper.isIamModuleEnabled()){
            return false;
        }
        // A marker class is looked for under the project package plus a fixed subpackage. If any
        // marker exists, the module is treated as already present and is skipped.
        String packageName = ProjectContext.getControllerPackage();
        for(String name : markerClassNames){
            if(GeneratorConfigHelper.isClassPresent(packageName+Base64Utils.decodeBase64("LmlhbS4=")+name)){
                return true;
            }
        }
        return false;
    }

}
