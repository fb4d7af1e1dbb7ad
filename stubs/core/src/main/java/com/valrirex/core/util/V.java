package com.valrirex.core.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the host framework's value checks: only the members the devtools add-on calls.
 */
public class V {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    /**
     * Checks by the run-time type: text, collections, maps and arrays by their content,
     * a Boolean counts as empty when it is not true, anything else when it is null.
     */
    public static boolean isEmpty(Object value) {
        if (value instanceof CharSequence) {
            return isEmpty(value.toString());
        }
        if (value instanceof Collection) {
            return isEmpty((Collection<?>) value);
        }
        if (value instanceof Map) {
            return isEmpty((Map<?, ?>) value);
        }
        if (value != null && value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        return value == null;
    }

    public static boolean notEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean notEmpty(Collection<?> value) {
        return !isEmpty(value);
    }

    public static boolean notEmpty(Map<?, ?> value) {
        return !isEmpty(value);
    }

    public static boolean notEmpty(Object[] value) {
        return !isEmpty(value);
    }

    public static boolean notEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean notEmptyOrZero(Integer value) {
        return value != null && value != 0;
    }

    public static boolean equals(Object source, Object target) {
        return Objects.equals(source, target);
    }

    public static boolean notEquals(Object source, Object target) {
        return !equals(source, target);
    }
}
