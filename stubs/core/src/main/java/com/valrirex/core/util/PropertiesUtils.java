package com.valrirex.core.util;

import org.springframework.core.env.Environment;

/**
 * Stand-in for the host framework's settings reader: the application's Environment.
 */
public class PropertiesUtils {

    private static Environment environment;

    public static void bindEnvironment(Environment env) {
        environment = env;
    }

    /** the setting's value, or null */
    public static String get(String key) {
        return environment == null ? null : environment.getProperty(key);
    }
}
