package com.valrirex.core.config;

import com.valrirex.core.util.PropertiesUtils;

/**
 * Stand-in for the host framework's configuration reader: the same source as PropertiesUtils.
 */
public class BaseConfig {

    public static String getProperty(String key) {
        return PropertiesUtils.get(key);
    }
}
