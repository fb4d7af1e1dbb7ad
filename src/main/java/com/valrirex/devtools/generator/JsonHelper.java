package com.valrirex.devtools.generator;

import com.valrirex.core.util.JSON;

import java.util.List;

@Deprecated
public class JsonHelper {
    /**
     * json转为bean对象
     * @param obj 原始对象
     * @param clazz 需要转换的类
     * @return
     * @param <T>
     */
    @Deprecated
    public static <T> T parseObject(Object obj, Class<T> clazz){
        return JSON.parseObject(JSON.toJSONString(obj), clazz);
    }
    /**
     * json列表转为bean对象
     * @param obj 原始对象
     * @param clazz 需要转换的类
     * @return
     * @param <T>
     */
    @Deprecated
    public static <T> List<T> toBeanList(Object obj, Class<T> clazz){
        return JSON.parseArray(JSON.toJSONString(obj), clazz);
    }
}
