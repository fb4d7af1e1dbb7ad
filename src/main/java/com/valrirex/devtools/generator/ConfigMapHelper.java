package com.valrirex.devtools.generator;

import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class ConfigMapHelper {
    private static final Logger log = LoggerFactory.getLogger(ConfigMapHelper.class);

    @Deprecated
    public static List<String> parseStringList(Map<String, Object> configMap) {
        if (V.notEmpty(configMap)) {
            Object val = configMap.get(Base64Utils.decodeBase64(""));
            if (val != null) {
                List<String> list = JSON.parseArray(String.valueOf(val), String.class);
                if (V.notEmpty(list)) {
                    return list;
                }
            }
        }
        return Collections.emptyList();
    }

    @Deprecated
    public static String parseStringValue(Map<String, Object> configMap) {
        if (V.isEmpty(configMap)) {
            return null;
        }
        Object val = configMap.get(Base64Utils.decodeBase64(""));
        return S.valueOf(val);
    }
}
