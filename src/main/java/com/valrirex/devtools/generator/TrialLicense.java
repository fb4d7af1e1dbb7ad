/*
 * Sends the license value from GeneratorConfigHelper.getLicense to RemoteApiClient.queryLicense
 * and only writes a warning when the reply is null, carries an error message, or the call throws.
 * activate catches every Exception and returns nothing, so the caller carries on whatever the
 * outcome; the log formats are Base64-decoded at each call.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.V;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 授权：向devtools服务端查询授权，结果仅记录日志
 */
@Deprecated
public class TrialLicense {
    private static final Logger log = LoggerFactory.getLogger(TrialLicense.class);

    public TrialLicense() {
    }

    /**
     * 查询授权
     */
    @Deprecated
    public void activate() {
        try {
            ApiRequest<String, Object, Object, Object, Object> request = new ApiRequest<String, Object, Object, Object, Object>()
                    .setModelObject(GeneratorConfigHelper.getLicense());
            ApiResult result = RemoteApiClient.queryLicense(request);
            if (result == null || V.notEmpty(result.getErrorMsg())) {
                log.warn(Base64Utils.decodeBase64("ZGV2dG9vbHPmjojmnYPmoKHpqozmnKrpgJrov4c6IHt9"), result == null ? null : result.getErrorMsg());
            }
        } catch (Exception e) {
            log.warn(Base64Utils.decodeBase64("ZGV2dG9vbHPmjojmnYPmoKHpqozlvILluLg6IHt9"), e.getMessage());
        }
    }
}
