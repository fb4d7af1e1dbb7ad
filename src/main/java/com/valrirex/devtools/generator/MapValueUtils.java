package com.valrirex.devtools.generator;

import com.valrirex.core.util.JSON;
import com.valrirex.core.util.V;

import java.util.List;
import java.util.Map;

/**
 * Map数据转换工具类
 */
@Deprecated
public class MapValueUtils {

    /**
     * 获取Map类型的数据
     * @param dataMap
     * @param name
     * @return
     * @param <T>
     */
    @Deprecated
    public static <T, R> R getValue(Map<T, R> dataMap, T name){
        // An empty value, as judged by V.notEmpty, is returned as null, not as the stored object.
        // The cast is unchecked.
        Object result = dataMap.get(name);
        return V.notEmpty(result)? (R)result : null;
    }

    /**
     * 转化成String类型
     * @param dataMap
     * @param name
     * @return
     * @param <T>
     */
    @Deprecated
    public static <T, R> String getStringValue(Map<T, R> dataMap, T name){
        Object result = dataMap.get(name);
        // A missing or empty value becomes "", never null.
        return V.notEmpty(result)? String.valueOf(result) : "";
    }

    /**
     * 转化成对象
     * @param dataMap
     * @param name
     * @return
     * @param <T>
     */
    @Deprecated
    public static <T, R, C> C getObject(Map<T, R> dataMap, T name, Class<C> targetClass){
        Object result = dataMap.get(name);
        // The value is converted by round-tripping it through JSON text, so any object whose JSON
        // fits targetClass can be converted. An empty value gives null.
        return V.notEmpty(result)? JSON.parseObject(JSON.stringify(result), targetClass) : null;
    }

    /**
     * 转化成List类型
     * @param dataMap
     * @param name
     * @param <T>
     * @return
     */
    @Deprecated
    public static <T, R, C> List<C> getList(Map<T, R> dataMap, T name, Class<C> targetClass){
        Object result = dataMap.get(name);
        // The value must serialize to a JSON array. An empty value gives null, not an empty list.
        return V.notEmpty(result)? JSON.parseArray(JSON.stringify(result), targetClass) : null;
    }

    /**
     * 判断值是否为空
     * @param dataMap
     * @param name
     * @param <T>
     * @return
     */
    @Deprecated
    public static <T, R> boolean isValueEmpty(Map<T, R> dataMap, T name){
        // Because getValue maps empty values to null, this is true for both missing and empty
        // values.
        R result = getValue(dataMap, name);
        return V.isEmpty(result);
    }

    /**
     * 判断值是否相等
     * @param dataMap
     * @param name
     * @param checkValue
     * @return
     * @param <T>
     */
    @Deprecated
    public static <T, R>  boolean isValueEqual(Map<T, R> dataMap, T name, R checkValue){
        // An empty stored value compares as null. So an empty checkValue matches only if V.equals
        // treats null and that value as equal.
        R targetValue = getValue(dataMap, name);
        return V.equals(targetValue, checkValue);
    }

    /**
     * 转换为Map
     * @param data
     * @return
     */
    @Deprecated
    public static Map<String, Object> toMap(Object data){
        // Strings are parsed directly as JSON text. Other objects are first serialized, and null
        // yields an empty map.
        if(data!=null && data instanceof String){
            return JSON.parseObject((String)data);
        }
        return JSON.parseObject(data==null? "{}" : JSON.stringify(data));
    }
}
