package com.valrirex.devtools.generator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
* 类存储请求参数
*/
@Deprecated
public class ClassStorageRequest implements Serializable {
    private String version;
    @NotNull(message = "配置信息不能为空")
    private String config;
    private String originRouter;
    @NotNull(message = "路由参数不能为空")
    private String currentGenerateRouter;
    @NotNull(message = "子路由参数不能为空")
    private String currentChildRouter;
    @NotNull(message = "模块名称不能为空")
    private String moduleName;
    @NotNull(message = "模块id不能为空")
    private Long moduleId;
    @NotNull(message = "提交类不能为空")
    private String className;
    @NotNull(message = "提交类名称不能为空")
    private String classLabel;
    @NotNull(message = "提交表名称不能为空")
    private String tableName;
    private String storageVersion;
    private boolean hasListPage;

    public ClassStorageRequest setVersion(String version) {
        this.version = version;
        return this;
    }

    public ClassStorageRequest setConfig(String config) {
        this.config = config;
        return this;
    }

    public ClassStorageRequest setOriginRouter(String originRouter) {
        this.originRouter = originRouter;
        return this;
    }

    public ClassStorageRequest setCurrentGenerateRouter(String currentGenerateRouter) {
        this.currentGenerateRouter = currentGenerateRouter;
        return this;
    }

    public ClassStorageRequest setCurrentChildRouter(String currentChildRouter) {
        this.currentChildRouter = currentChildRouter;
        return this;
    }

    public ClassStorageRequest setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public ClassStorageRequest setModuleId(Long moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public ClassStorageRequest setClassName(String className) {
        this.className = className;
        return this;
    }

    public ClassStorageRequest setClassLabel(String classLabel) {
        this.classLabel = classLabel;
        return this;
    }

    public ClassStorageRequest setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public ClassStorageRequest setStorageVersion(String storageVersion) {
        this.storageVersion = storageVersion;
        return this;
    }

    public ClassStorageRequest setHasListPage(boolean hasListPage) {
        this.hasListPage = hasListPage;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public String getConfig() {
        return config;
    }

    public String getOriginRouter() {
        return originRouter;
    }

    public String getCurrentGenerateRouter() {
        return currentGenerateRouter;
    }

    public String getCurrentChildRouter() {
        return currentChildRouter;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Long getModuleId() {
        return moduleId;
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

    public boolean isHasListPage() {
        return hasListPage;
    }
}
