/*
 * Builds the column list of a generated base entity class by reflection. The class name comes from
 * the configured entity output path. Each declared field becomes a ColumnDefine holding the field
 * name, a column name and the simple type name, with the column name and existence flag taken from
 * MyBatis-Plus TableField where present. The list is built once under the class lock and cached in
 * a static field.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.TableField;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @deprecated 已弃用
 */
@Deprecated
public class EntityFieldReader {

    /**
     * Null means the list has not been built yet; once assigned, it is never rebuilt.
     */
    private static List<ColumnDefine> entityFieldCache = null;

    /**
     * 获取实体类对应的内存字段列表
     */
    @Deprecated
    public synchronized static List<ColumnDefine> getEntityFields() {
        if(entityFieldCache != null){
            return entityFieldCache;
        }
        try {
            // The cache is assigned before the class is loaded, so if loading fails the empty or
            // partly filled list stays cached and is returned on every later call.
            entityFieldCache = new ArrayList<>();
            // entity类完整类名
            String srcPath = GeneratorConfigHelper.outputPaths.get(ConfigKeys.ENTITY_OUTPUT_PATH_KEY);
            // Takes the part of the output path after the last occurrence of a fixed marker, turns
            // slashes into dots and appends a fixed simple class name. The path must therefore end
            // with a slash for the package and class name to join correctly.
            String className = S.substringAfterLast(srcPath, Base64Utils.decodeBase64("L3NyYy9tYWluL2phdmEv")).replace("/",".") + Base64Utils.decodeBase64("QmFzZUN1c3RvbUVudGl0eQ==");
            // entity class
            Class<?> entityClass = Class.forName(className);
            if(entityClass != null){
                // Only fields declared on this class are read; inherited fields are not included.
                Field[] fields = entityClass.getDeclaredFields();
                if(fields != null){
                    for(Field field : fields){
                        // Skips one field with a fixed name.
                        if(field.getName().equals(Base64Utils.decodeBase64("c2VyaWFsVmVyc2lvblVJRA=="))){
                            continue;
                        }
                        // 字段基本共性属性获取
                        ColumnDefine fieldInfo = new ColumnDefine();
                        fieldInfo.setFieldName(field.getName());
                        // 数据库列名
                        String colName = S.toSnakeCase(field.getName());
                        fieldInfo.setColName(colName);
                        // 去包名的完整类型名
                        String typeName = field.getGenericType().getTypeName();
                        if(typeName.contains(".")){
                            typeName = S.substringAfterLast(typeName, ".");
                        }
                        fieldInfo.setFieldPackagingType(typeName);
                        TableField tableField = field.getAnnotation(TableField.class);
                        if(tableField != null){
                            // 数据库列名
                            if (V.notEmpty(tableField.value())) {
                                colName = tableField.value();
                                fieldInfo.setColName(colName);
                            }
                            // 如果字段的exist=false则标记为不存在
                            fieldInfo.setNotExists(! tableField.exist());
                        }
                        entityFieldCache.add(fieldInfo);
                    }
                }
            }
            if(entityFieldCache == null){
                entityFieldCache = Collections.emptyList();
            }
        }
        catch (Exception e){
            // 静默处理，返回空
        }
        return entityFieldCache;
    }

}
