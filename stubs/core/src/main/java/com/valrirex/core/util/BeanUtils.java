/*
 * convert and convertList instantiate the target class through its no-argument constructor and
 * copy matching properties, passing null through; the map builders key each element by its field
 * values read through BeanWrapper, turned to text with String.valueOf and joined with commas, so a
 * null field becomes "null" and a later element with the same key replaces an earlier one in
 * convertToStringKeyObjectMap.
 */
package com.valrirex.core.util;

import com.baomidou.mybatisplus.core.toolkit.LambdaUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import org.apache.ibatis.reflection.property.PropertyNamer;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.MutablePropertyValues;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in for the host framework's bean helper: only the members the devtools add-on calls,
 * handing on to Spring's BeanUtils/BeanWrapper and MyBatis-Plus LambdaUtils.
 */
public class BeanUtils {

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    public static <T> T convert(Object source, Class<T> clazz) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(clazz);
        copyProperties(source, target);
        return target;
    }

    public static <T> List<T> convertList(List<?> sourceList, Class<T> clazz) {
        if (sourceList == null) {
            return null;
        }
        List<T> result = new ArrayList<>(sourceList.size());
        for (Object source : sourceList) {
            result.add(convert(source, clazz));
        }
        return result;
    }

    /** binds the map's entries to the bean's properties, converting types and ignoring unknown keys */
    public static void bindProperties(Object bean, Map<String, ?> properties) {
        if (bean == null || V.isEmpty(properties)) {
            return;
        }
        new BeanWrapperImpl(bean).setPropertyValues(new MutablePropertyValues(properties), true, true);
    }

    public static <E, R> List<R> collectToList(List<E> list, Function<? super E, R> getter) {
        if (V.isEmpty(list)) {
            return new ArrayList<>();
        }
        return list.stream().map(getter).collect(Collectors.toList());
    }

    /** the property name of a getter reference, e.g. User::getUserName gives userName */
    public static <T> String convertToFieldName(SFunction<T, ?> getter) {
        return PropertyNamer.methodToProperty(LambdaUtils.extract(getter).getImplMethodName());
    }

    @SafeVarargs
    public static <T> Map<String, T> convertToStringKeyObjectMap(List<T> list, SFunction<T, ?>... getters) {
        String[] fields = new String[getters.length];
        for (int i = 0; i < getters.length; i++) {
            fields[i] = convertToFieldName(getters[i]);
        }
        return convertToStringKeyObjectMap(list, fields);
    }

    /** keyed by the fields' values, joined with "," when there are several */
    public static <T> Map<String, T> convertToStringKeyObjectMap(List<T> list, String... fields) {
        Map<String, T> map = new LinkedHashMap<>();
        if (list != null) {
            for (T item : list) {
                map.put(buildKey(item, fields), item);
            }
        }
        return map;
    }

    public static <T> Map<String, List<T>> convertToStringKeyObjectListMap(List<T> list, String... fields) {
        Map<String, List<T>> map = new LinkedHashMap<>();
        if (list != null) {
            for (T item : list) {
                map.computeIfAbsent(buildKey(item, fields), key -> new ArrayList<>()).add(item);
            }
        }
        return map;
    }

    public static Class<?> getTargetClass(Object bean) {
        return AopUtils.getTargetClass(bean);
    }

    private static String buildKey(Object item, String... fields) {
        BeanWrapper wrapper = new BeanWrapperImpl(item);
        List<String> values = new ArrayList<>(fields.length);
        for (String field : fields) {
            values.add(String.valueOf(wrapper.getPropertyValue(field)));
        }
        return String.join(",", values);
    }
}
