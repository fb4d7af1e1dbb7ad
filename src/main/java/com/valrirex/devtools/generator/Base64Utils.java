/*
 * Decodes a standard Base64 string and reads the resulting bytes as UTF-8 text; the generator
 * classes use it to turn embedded literals into strings.
 */
package com.valrirex.devtools.generator;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64 解码工具
 */
@Deprecated
public class Base64Utils {

    @Deprecated
    public static String decodeBase64(String strBase64) {
        // Input that is not valid Base64 makes the JDK decoder throw IllegalArgumentException, and
        // nothing here catches it.
        byte[] buf = Base64.getDecoder().decode(strBase64);
        try {
            return new String(buf, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return strBase64;
        }
    }

}
