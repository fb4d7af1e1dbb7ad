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
    public String getModuleKey() {
        return Base64Utils.decodeBase64("SWFtQmFzZUluaXRpYWw=");
    }

    @Deprecated
    @Override
    public String getPlatformTag() {
        return Base64Utils.decodeBase64("SUFN");
    }

    /**
     * 是否开启模块
     * @return
     */
    @Deprecated
    @Override
    public boolean isEnabled() {
        // When the module check is not required, the module is always reported as enabled.
        if(!CodegenHelper2.isModuleCheckRequired()){
            return true;
        }
        // A marker class is looked for under the project package plus a fixed subpackage. If any
        // marker exists, the module is treated as already present and is disabled.
        String packageName = ProjectContext.getProjectPackage();
        for(String name : markerClassNames){
            if(isClassExists(packageName+Base64Utils.decodeBase64("LmlhbS4=")+name)){
                return false;
            }
        }
        return true;
    }

}
