/*
 * Tests for, and prepends, one fixed prefix that is decoded once when the class loads; null or
 * empty input is never treated as prefixed and is never changed.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.V;

/**
 * prefix 前缀操作类
 *
 */
@Deprecated
public class PrefixUtils {

    protected static final String prefix = Base64Utils.decodeBase64("RW50TF8=");

    @Deprecated
    public static boolean hasPrefix(String value){
        if(V.isEmpty(value)){
            return false;
        }
        return value.startsWith(prefix);
    }

    @Deprecated
    public static String addPrefix(String value){
        if(V.isEmpty(value)){
            return value;
        }
        // Does not call hasPrefix first, so a value that already has the prefix gets a second
        // copy.
        return prefix+value;
    }
}
