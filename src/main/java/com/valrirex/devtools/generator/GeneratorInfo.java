package com.valrirex.devtools.generator;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成代码的基础配置信息
 */
@Deprecated
public class GeneratorInfo implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(GeneratorInfo.class);

    private static final long serialVersionUID = 1111011001011010010L;
    /**
     * 代码的作者
     */
    private String author;
    /**
     * 代码的版本
     */
    private String codeVersion;
    /**
     * 代码的版权
     */
    private String copyright;
    /**
     * 项目是否含有base路径
     */
    private boolean hasBasePath;
    /**
     * 代码的基础包
     */
    private String basePackage;
    /**
     * 模块entity下的包路径
     */
    private String entityPackage;
    /**
     * 视图对象（View Object）的统一包路径
     */
    private String voPackage;
    /**
     * 模块service接口下的包路径
     */
    private String servicePackage;
    /**
     * 模块serviceImpl下的包路径
     */
    private String serviceImplPackage;
    /**
     * 模块mapper接口下的包路径
     */
    private String mapperPackage;
    /**
     * 模块controller下的包路径
     */
    private String controllerPackage;
    /**
     * Handler处理下的包路径
     */
    private String handlerPackage;
    /**
     * 用户端请求参数对象（Data Transform Object）的统一包路径
     */
    private String dtoPackage;
    /**
     * Excel辅助下的包路径
     */
    private String excelPackage;
    /**
     * 模块统一路径化的策略
     */
    private String modulePathStrategy;
    /**
     * 是否使用Swagger
     */
    private boolean enableSwagger;
    /**
     * 是否使用Lombok
     */
    private boolean enableLombok;
    /**
     * 是否集成diboot-iam
     */
    private boolean enableValrirexIam;
    /**
     * 项目的contextPath
     */
    private String contextPath;
    /**
     * 项目的applicationName
     */
    private String applicationName;

    public GeneratorInfo() {
        setBasePackage(ProjectContext.getBasePackage())
                .setEntityPackage(ProjectContext.getEntityPackage())
                .setVoPackage(ProjectContext.getVoPackage())
                .setServicePackage(ProjectContext.getServicePackage())
                .setServiceImplPackage(ProjectContext.getServiceImplPackage())
                .setMapperPackage(ProjectContext.getMapperPackage())
                .setControllerPackage(ProjectContext.getControllerPackage())
                .setDtoPackage(ProjectContext.getDtoPackage())
                .setHandlerPackage(ProjectContext.getHandlerPackage())
                .setExcelPackage(ProjectContext.getExcelPackage());
    }

    public String getAuthor() {
        return author;
    }

    public String getCodeVersion() {
        return codeVersion;
    }

    public String getCopyright() {
        return copyright;
    }

    public boolean isHasBasePath() {
        return hasBasePath;
    }

    public String getBasePackage() {
        return basePackage;
    }

    public String getEntityPackage() {
        return entityPackage;
    }

    public String getVoPackage() {
        return voPackage;
    }

    public String getServicePackage() {
        return servicePackage;
    }

    public String getServiceImplPackage() {
        return serviceImplPackage;
    }

    public String getMapperPackage() {
        return mapperPackage;
    }

    public String getControllerPackage() {
        return controllerPackage;
    }

    public String getHandlerPackage() {
        return handlerPackage;
    }

    public String getDtoPackage() {
        return dtoPackage;
    }

    public String getExcelPackage() {
        return excelPackage;
    }

    public String getModulePathStrategy() {
        return modulePathStrategy;
    }

    public boolean isEnableSwagger() {
        return enableSwagger;
    }

    public boolean isEnableLombok() {
        return enableLombok;
    }

    public boolean isEnableValrirexIam() {
        return enableValrirexIam;
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public GeneratorInfo setAuthor(final String author) {
        this.author = author;
        return this;
    }

    public GeneratorInfo setCodeVersion(final String codeVersion) {
        this.codeVersion = codeVersion;
        return this;
    }

    public GeneratorInfo setCopyright(final String copyright) {
        this.copyright = copyright;
        return this;
    }

    public GeneratorInfo setHasBasePath(final boolean hasBasePath) {
        this.hasBasePath = hasBasePath;
        return this;
    }

    public GeneratorInfo setBasePackage(final String basePackage) {
        this.basePackage = basePackage;
        return this;
    }

    public GeneratorInfo setEntityPackage(final String entityPackage) {
        this.entityPackage = entityPackage;
        return this;
    }

    public GeneratorInfo setVoPackage(final String voPackage) {
        this.voPackage = voPackage;
        return this;
    }

    public GeneratorInfo setServicePackage(final String servicePackage) {
        this.servicePackage = servicePackage;
        return this;
    }

    public GeneratorInfo setServiceImplPackage(final String serviceImplPackage) {
        this.serviceImplPackage = serviceImplPackage;
        return this;
    }

    public GeneratorInfo setMapperPackage(final String mapperPackage) {
        this.mapperPackage = mapperPackage;
        return this;
    }

    public GeneratorInfo setControllerPackage(final String controllerPackage) {
        this.controllerPackage = controllerPackage;
        return this;
    }

    public GeneratorInfo setHandlerPackage(final String handlerPackage) {
        this.handlerPackage = handlerPackage;
        return this;
    }

    public GeneratorInfo setDtoPackage(final String dtoPackage) {
        this.dtoPackage = dtoPackage;
        return this;
    }

    public GeneratorInfo setExcelPackage(final String excelPackage) {
        this.excelPackage = excelPackage;
        return this;
    }

    public GeneratorInfo setModulePathStrategy(final String modulePathStrategy) {
        this.modulePathStrategy = modulePathStrategy;
        return this;
    }

    public GeneratorInfo setEnableSwagger(final boolean enableSwagger) {
        this.enableSwagger = enableSwagger;
        return this;
    }

    public GeneratorInfo setEnableLombok(final boolean enableLombok) {
        this.enableLombok = enableLombok;
        return this;
    }

    public GeneratorInfo setEnableValrirexIam(final boolean enableValrirexIam) {
        this.enableValrirexIam = enableValrirexIam;
        return this;
    }

    public GeneratorInfo setContextPath(final String contextPath) {
        this.contextPath = contextPath;
        return this;
    }

    public GeneratorInfo setApplicationName(final String applicationName) {
        this.applicationName = applicationName;
        return this;
    }
}
