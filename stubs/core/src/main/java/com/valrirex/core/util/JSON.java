package com.valrirex.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host framework's JSON helper: a static Jackson ObjectMapper that ignores
 * unknown properties.
 */
public class JSON {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String stringify(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static String toJSONString(Object object) {
        return stringify(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (V.isEmpty(text)) {
            return null;
        }
        try {
            return MAPPER.readValue(text, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseObject(String text) {
        return parseObject(text, Map.class);
    }

    public static <T> T toJavaObject(String text, Class<T> clazz) {
        return parseObject(text, clazz);
    }

    /** blank text gives an empty list */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (V.isEmpty(text)) {
            return new ArrayList<>();
        }
        try {
            CollectionType type = MAPPER.getTypeFactory().constructCollectionType(List.class, clazz);
            return MAPPER.readValue(text, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toMap(String text) {
        return parseObject(text, Map.class);
    }
}
