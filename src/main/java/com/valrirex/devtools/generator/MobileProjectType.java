package com.valrirex.devtools.generator;

import org.springframework.stereotype.Component;

/**
 * 移动端项目类型（未启用）
 *
 */
@Component
@Deprecated
 public class MobileProjectType extends AbstractModuleChecker {

    @Override
    @Deprecated
     public String getProjectType() {
        return Base64Utils.decodeBase64("TU9CSUxF");
    }

    @Override
    @Deprecated
     public boolean isEnabled() {
        // Always false, so this project type is registered but reported as not enabled.
        return false;
    }

    @Override
    @Deprecated
     public String getProjectName() {
        return Base64Utils.decodeBase64("TU9CSUxF");
    }
}
