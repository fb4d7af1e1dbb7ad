/*
 * Provides the primary LicenseCache bean, which reads and writes a UserProfile. A license set in
 * DevToolsProperties takes precedence, and loadLicense then builds a profile from it without
 * touching disk. Otherwise both methods use one JSON cache file whose name joins
 * UserProfile.CACHE_FILE_NAME with DevToolsConstants.VERSION, so a different version resolves to a
 * different file.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.JSON;
import com.valrirex.core.util.V;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * License缓存的实现类
 */
@Primary
@Service
@Deprecated
public class LicenseCacheServiceImpl implements LicenseCache {
    private static final Logger log = LoggerFactory.getLogger(LicenseCacheServiceImpl.class);

    @Autowired
    private DevToolsProperties licenseConfig;


    /**
     * 获取缓存的License信息
     */
    @Override
    @Deprecated
    public UserProfile loadLicense() {
        // 1、优先用配置的
        if(V.notEmpty(licenseConfig.getLicense())) {
            UserProfile config = new UserProfile();
            // The configured value is stored with PrefixUtils.addPrefix. A cached profile whose
            // uid passes PrefixUtils.hasPrefix is discarded below, so a prefixed uid is accepted
            // only from configuration.
            config.setUid(PrefixUtils.addPrefix(licenseConfig.getLicense()));
            return config;
        }
        // 2、否则取缓存的
        String cachePath = FilePathHelper.resolvePath(UserProfile.CACHE_FILE_NAME + "." + DevToolsConstants.VERSION);
        File cacheFile = new File(cachePath);
        String content = null;
        if(cacheFile.exists()) {
            try {
                // A read failure is logged and leaves content null, so the method returns null
                // rather than throwing.
                content = FileUtils.readFileToString(cacheFile, "UTF-8");
            }
            catch (IOException e) {
                log.error(Base64Utils.decodeBase64("6K+75Y+W57yT5a2Y5paH5Lu25Ye66ZSZOiB7fQ=="), e.getMessage());
            }
        }
        UserProfile profile = null;
        if(V.notEmpty(content)) {
            // A parse result of null also ends as a null return.
            profile = JSON.parseObject(content, UserProfile.class);
            if(profile != null && PrefixUtils.hasPrefix(profile.getUid())) {
                profile = null;
            }
        }
        return profile;
    }

    /**
     * 保存License信息到缓存文件
     */
    @Override
    @Deprecated
    public boolean saveLicense(UserProfile profile) {
        // The whole profile is serialized and replaces the cache file's contents. A write
        // IOException is logged and reported as false.
        String jsonSring = JSON.toJSONString(profile);
        String cachePath = FilePathHelper.resolvePath(UserProfile.CACHE_FILE_NAME + "." + DevToolsConstants.VERSION);
        File cacheFile = new File(cachePath);
        boolean success = false;
        try {
            FileUtils.writeStringToFile(cacheFile, jsonSring, "UTF-8");
            success = true;
        } catch (IOException e) {
            log.error(Base64Utils.decodeBase64("5YaZ5YWl57yT5a2Y5paH5Lu25Ye66ZSZOiB7fQ=="), e.getMessage());
        }
        return success;
    }

}
