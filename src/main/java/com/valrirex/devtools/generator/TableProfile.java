package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.Serializable;

/**
 * 保存auto的表信息配置
 *
 */
@Deprecated
public class TableProfile implements Serializable{
    private static final long serialVersionUID = 1000101001110011001L;

    private String tableName;
    private String className;
    private String module;
    private String entityPackage;
    private String servicePackage;
    private String comment;

    public TableProfile() {
    }

    public TableProfile(String tableName) {
        this.tableName = tableName;
    }

    /**
     * 获取类名，如果未指定则解析
     * @return
     */
    @Deprecated
    public String getClassName() {
        if(V.notEmpty(className)) {
            return className;
        }
        return CodeGenUtils.toCapCamelCase(tableName);
    }

    /**
     * 获取实例对象名，如 userLoginLog
     * @return
     */
    @Deprecated
    public String getInstClassName() {
        return S.uncapFirst(getClassName());
    }

    /**
     * 设置了module值，则自动覆盖package路径
     * @param module
     */
    @Deprecated
    public void setModule(String module) {
        this.module = module;
        if(entityPackage == null) {
            entityPackage = GeneratorConfigHelper.getEntityPackageForModule(module);
        }
        if(servicePackage == null) {
            servicePackage = GeneratorConfigHelper.getServicePackageForModule(module);
        }
    }

    // Getters

    public String getTableName() {
        return tableName;
    }

    public String getModule() {
        return module;
    }

    public String getEntityPackage() {
        return entityPackage;
    }

    public String getServicePackage() {
        return servicePackage;
    }

    public String getComment() {
        return comment;
    }


    // Setters

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public void setClassName(final String className) {
        this.className = className;
    }

    public void setEntityPackage(final String entityPackage) {
        this.entityPackage = entityPackage;
    }

    public void setServicePackage(final String servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }
}
