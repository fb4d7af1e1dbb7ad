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
     public String getKeywords() {
        return Base64Utils.decodeBase64("TU9CSUxF");
    }

    @Override
    @Deprecated
     public boolean isSkipped() {
        // Always true, so this project type is registered but skipped as not enabled.
        return true;
    }

    @Override
    @Deprecated
     public String getHint() {
        return Base64Utils.decodeBase64("TU9CSUxF");
    }
}
