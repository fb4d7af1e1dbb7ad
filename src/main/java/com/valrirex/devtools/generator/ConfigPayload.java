/*
 * Carries the text fields of a panel configuration submission as a plain bean. Setters return the
 * same instance, so values can be set in one chained expression, and getters return them
 * unchanged.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

@Deprecated
public class ConfigPayload implements Serializable {

    /**
     * Unlike the annotated fields below, version and storageVersion have no constraint, so a
     * validated payload passes with either one left null.
     */
    private String version;
    /**
     * NotNull rejects only null, so an empty string still passes. The check applies only when a
     * Bean Validation validator is run on the object.
     */
    @NotNull(message = "配置信息不能为空")
    private String config;
    /**
     * 移动端路由
     */
    @NotNull(message = "页面路由")
    private String mobilePages;
    @NotNull(message = "提交类不能为空")
    private String className;
    @NotNull(message = "提交类名称不能为空")
    private String classLabel;
    @NotNull(message = "提交表名称不能为空")
    private String tableName;
    private String storageVersion;

    /**
     * Returns this rather than void so calls chain, for example new
     * ConfigPayload().setClassName(a).setTableName(b).
     */
    public ConfigPayload setVersion(String version) {
        this.version = version;
        return this;
    }

    public ConfigPayload setConfig(String config) {
        this.config = config;
        return this;
    }

    public ConfigPayload setMobilePages(String mobilePages) {
        this.mobilePages = mobilePages;
        return this;
    }

    public ConfigPayload setClassName(String className) {
        this.className = className;
        return this;
    }

    public ConfigPayload setClassLabel(String classLabel) {
        this.classLabel = classLabel;
        return this;
    }

    public ConfigPayload setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public ConfigPayload setStorageVersion(String storageVersion) {
        this.storageVersion = storageVersion;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public String getConfig() {
        return config;
    }

    public String getMobilePages() {
        return mobilePages;
    }

    public String getClassName() {
        return className;
    }

    public String getClassLabel() {
        return classLabel;
    }

    public String getTableName() {
        return tableName;
    }

    public String getStorageVersion() {
        return storageVersion;
    }
}
