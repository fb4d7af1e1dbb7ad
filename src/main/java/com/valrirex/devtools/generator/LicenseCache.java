package com.valrirex.devtools.generator;

/**
 * 根据配置文件里的配置信息，来获取和生成授权信息的Model类
 *
 */
@Deprecated
public interface LicenseCache {
    /**
     * 根据配置文件里的配置信息，来生成授权信息的Model类
     * @return
     */
    @Deprecated
    UserProfile loadLicense();

    /**
     * 验证Payload，判断是否授权码.
     * @param userProfile
     * @return
     */
    @Deprecated
    boolean saveLicense(UserProfile userProfile);
}
