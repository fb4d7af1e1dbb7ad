/*
 * Holds the devtools settings that Spring Boot binds from properties under the valrirex.devtools
 * prefix through the public setters. They cover code author info, per-layer and frontend output
 * paths, generation switches and cloud gateway credentials. Fields left unset keep their
 * initializers or stay null. Two derived getters build gateway URLs from cloudGatewayUri.
 * checkConfiguration inspects the bound paths, logs warnings and reports whether backend
 * generation has enough output locations.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * devtools 代码生成及云平台相关配置
 *
 */
@ConfigurationProperties(prefix = "valrirex.devtools")
public class DevToolsProperties {
    /**
     * Used only by checkConfiguration, which reports every gap as a warning rather than throwing.
     */
    private final static Logger log = LoggerFactory.getLogger(DevToolsProperties.class);

    /**
     * checkConfiguration does not read this field; its author check goes through
     * GeneratorConfigHelper.getGeneratorInfo() instead.
     */
    private String codesAuthor;
    // 源代码版权所有
    private String codesCopyright;
    // 源代码版本
    private String codesVersion;
    // 项目根路径
    private String outputPath;
    // base代码的存放路径
    private String outputPathBase;
    /**
     * checkConfiguration requires the entity, VO, DTO, service, mapper and controller paths only
     * when the root outputPath is null. It never checks the base, service impl, mapper XML,
     * handler or excel handle paths.
     */
    private String outputPathEntity;
    private String outputPathVo;
    private String outputPathDto;
    private String outputPathService;
    private String outputPathServiceImpl;
    private String outputPathMapper;
    private String outputPathMapperXml;
    private String outputPathController;
    private String outputPathHandler;
    private String outputPathExcelHandle;

    // 前端代码存放路径
    private String outputPathAdminUi;
    /**
     * checkConfiguration warns only when both this and outputPathAdminUi are null; setting either
     * one alone is enough to silence that warning.
     */
    private String outputPathMobileUi;

    /**
     * A missing SQL path only logs a warning and never changes the result of checkConfiguration,
     * and even that warning is skipped when outputPath is set.
     */
    private String outputPathSql;

    // 是否生成mapper.xml文件
    private boolean generateMapperXml = true;

    // 是否启用swagger
    private Boolean enableSwagger;
    // 是否启用lombok
    private Boolean enableLombok;
    // license
    private String license;

    // 云平台相关配置
    // 服务网关地址 eg： http://localhost:8000
    private String cloudGatewayUri = "http://localhost:8000";
    // 云平台授权客户端ID
    private String cloudAuthClientId = "YOUR_CLIENT_ID";
    // 云平台授权客户端密钥
    private String cloudAuthClientSecret = "YOUR_CLIENT_SECRET";
    // 云平台授权用户名密码
    private String cloudAuthUsername = "admin";
    /**
     * The gateway address and all four cloud credentials carry non-null defaults, so their getters
     * return those defaults whenever the matching property is absent.
     */
    private String cloudAuthPassword = "YOUR_PASSWORD";

    // 模块路径组织策略
    private ModuleStrategy modulePathStrategy = ModuleStrategy.AfterLayer;

    /**
     * 是否忽略中间表
     * 默认忽略生成
     */
    private boolean middleTableIgnore = true;


    /**
     * Type of modulePathStrategy, which defaults to AfterLayer; a configured value must bind to
     * one of these three constants.
     */
    public enum ModuleStrategy {
        AsNormal,
        BeforeLayer,
        AfterLayer,
    };


    /**
     * 用户中心的api url
     * @return
     */
    public String getUserCenterUri(){
        // Builds on the slash-normalised gateway address, so the user-center suffix always follows
        // a slash and no extra slash is added when the configured address already ends with one.
        return getCloudGatewayUriWithSlash() + "user-center";
    }

    /**
     * 服务网关地址
     * @return
     */
    public String getCloudGatewayUriWithSlash(){
        // Works on a local copy, so this getter never changes cloudGatewayUri itself.
        String formatCloudGatewayUri  = cloudGatewayUri;
        // Appends a slash only when it is missing: a gateway value g becomes g/, and
        // getUserCenterUri then gives g/user-center, while a value already ending in a slash is
        // returned unchanged.
        if(!S.endsWith(formatCloudGatewayUri, "/")){
            formatCloudGatewayUri += "/";
        }
        return formatCloudGatewayUri;
    }

    /**
     * 校验配置的完整性
     * @return
     */
    public boolean checkConfiguration(){
        // A null author only logs a warning and does not affect the boolean result.
        GeneratorInfo genInfo = GeneratorConfigHelper.getGeneratorInfo();
        if(genInfo.getAuthor() == null){
            log.warn("请配置devtools参数 - 代码作者：valrirex.devtools.codes-author");
        }
        // Frontend paths are advisory here; missing both only logs a warning and never fails the
        // check.
        if(getOutputPathAdminUi() == null && getOutputPathMobileUi() == null){
            log.warn("如需使用前端生成，请配置devtools前端项目路径：valrirex.devtools.output-path-*-ui");
        }
        // A configured root path is enough on its own. The method returns true here, before any
        // per-layer or SQL path check, so those warnings are never logged in that case.
        if(getOutputPath() != null){
            return true;
        }
        // Collects the names of the six required layers whose paths are null. For example, with
        // outputPath, outputPathEntity and outputPathMapper all null, the list holds Entity and
        // Mapper, one warning names both and the method returns false.
        List<String> missedCodePathList = new ArrayList();
        if(getOutputPathEntity() == null) {
            missedCodePathList.add("Entity");
        }
        if(getOutputPathDto() == null) {
            missedCodePathList.add("DTO");
        }
        if(getOutputPathVo() == null) {
            missedCodePathList.add("VO");
        }
        if(getOutputPathController() == null) {
            missedCodePathList.add("Controller");
        }
        if(getOutputPathMapper() == null) {
            missedCodePathList.add("Mapper");
        }
        if(getOutputPathService() == null) {
            missedCodePathList.add("Service");
        }
        // Any missing layer fails the check at once, so the SQL path warning below is then not
        // reached.
        if(V.notEmpty(missedCodePathList)){
            log.warn("请配置devtools参数 - 各层代码生成路径：{}。如无自定义需求，可只配置根路径: valrirex.devtools.output-path", S.join(missedCodePathList));
            return false;
        }
        if(getOutputPathSql() == null) {
            log.warn("请配置devtools参数 - SQL文件输出路径：valrirex.devtools.output-path-sql");
        }
        // Reached only with every required layer path set, so the list is empty here and the check
        // passes.
        if(V.isEmpty(missedCodePathList)){
            return true;
        }
        missedCodePathList.clear();

        return false;
    }

    public String getCodesAuthor() {
        return codesAuthor;
    }

    public String getCodesCopyright() {
        return codesCopyright;
    }

    public String getCodesVersion() {
        return codesVersion;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getOutputPathBase() {
        return outputPathBase;
    }

    public String getOutputPathEntity() {
        return outputPathEntity;
    }

    public String getOutputPathVo() {
        return outputPathVo;
    }

    public String getOutputPathDto() {
        return outputPathDto;
    }

    public String getOutputPathService() {
        return outputPathService;
    }

    public String getOutputPathServiceImpl() {
        return outputPathServiceImpl;
    }

    public String getOutputPathMapper() {
        return outputPathMapper;
    }

    public String getOutputPathMapperXml() {
        return outputPathMapperXml;
    }

    public String getOutputPathController() {
        return outputPathController;
    }

    public String getOutputPathHandler() {
        return outputPathHandler;
    }

    public String getOutputPathExcelHandle() {
        return outputPathExcelHandle;
    }

    public String getOutputPathAdminUi() {
        return outputPathAdminUi;
    }

    public String getOutputPathMobileUi() {
        return outputPathMobileUi;
    }

    public String getOutputPathSql() {
        return outputPathSql;
    }

    /**
     * Primitive flag initialised to true, so it reads false only when explicitly configured that
     * way.
     */
    public boolean isGenerateMapperXml() {
        return generateMapperXml;
    }

    /**
     * Boolean wrapper with no initializer, so an unset property reads as null rather than false;
     * the same holds for getEnableLombok.
     */
    public Boolean getEnableSwagger() {
        return enableSwagger;
    }

    public Boolean getEnableLombok() {
        return enableLombok;
    }

    public String getLicense() {
        return license;
    }

    public String getCloudGatewayUri() {
        return cloudGatewayUri;
    }

    public String getCloudAuthClientId() {
        return cloudAuthClientId;
    }

    public String getCloudAuthClientSecret() {
        return cloudAuthClientSecret;
    }

    public String getCloudAuthUsername() {
        return cloudAuthUsername;
    }

    public String getCloudAuthPassword() {
        return cloudAuthPassword;
    }

    public ModuleStrategy getModulePathStrategy() {
        return modulePathStrategy;
    }

    public boolean isMiddleTableIgnore() {
        return middleTableIgnore;
    }



    // setter

    public void setCodesAuthor(final String codesAuthor) {
        // Setters are the binding entry points. Each stores the given value as is, so a null
        // passed for a defaulted field such as cloudGatewayUri replaces its initializer.
        this.codesAuthor = codesAuthor;
    }

    public void setCodesCopyright(final String codesCopyright) {
        this.codesCopyright = codesCopyright;
    }

    public void setCodesVersion(final String codesVersion) {
        this.codesVersion = codesVersion;
    }

    public void setOutputPath(final String outputPath) {
        this.outputPath = outputPath;
    }

    public void setOutputPathBase(final String outputPathBase) {
        this.outputPathBase = outputPathBase;
    }

    public void setOutputPathEntity(final String outputPathEntity) {
        this.outputPathEntity = outputPathEntity;
    }

    public void setOutputPathVo(final String outputPathVo) {
        this.outputPathVo = outputPathVo;
    }

    public void setOutputPathDto(final String outputPathDto) {
        this.outputPathDto = outputPathDto;
    }

    public void setOutputPathService(final String outputPathService) {
        this.outputPathService = outputPathService;
    }

    public void setOutputPathServiceImpl(final String outputPathServiceImpl) {
        this.outputPathServiceImpl = outputPathServiceImpl;
    }

    public void setOutputPathMapper(final String outputPathMapper) {
        this.outputPathMapper = outputPathMapper;
    }

    public void setOutputPathMapperXml(final String outputPathMapperXml) {
        this.outputPathMapperXml = outputPathMapperXml;
    }

    public void setOutputPathController(final String outputPathController) {
        this.outputPathController = outputPathController;
    }

    public void setOutputPathHandler(final String outputPathHandler) {
        this.outputPathHandler = outputPathHandler;
    }

    public void setOutputPathExcelHandle(final String outputPathExcelHandle) {
        this.outputPathExcelHandle = outputPathExcelHandle;
    }

    public void setOutputPathAdminUi(final String outputPathAdminUi) {
        this.outputPathAdminUi = outputPathAdminUi;
    }

    public void setOutputPathMobileUi(final String outputPathMobileUi) {
        this.outputPathMobileUi = outputPathMobileUi;
    }

    public void setOutputPathSql(final String outputPathSql) {
        this.outputPathSql = outputPathSql;
    }

    public void setGenerateMapperXml(final boolean generateMapperXml) {
        this.generateMapperXml = generateMapperXml;
    }

    public void setEnableSwagger(final Boolean enableSwagger) {
        this.enableSwagger = enableSwagger;
    }

    public void setEnableLombok(final Boolean enableLombok) {
        this.enableLombok = enableLombok;
    }

    public void setLicense(final String license) {
        this.license = license;
    }

    public void setCloudGatewayUri(final String cloudGatewayUri) {
        this.cloudGatewayUri = cloudGatewayUri;
    }

    public void setCloudAuthClientId(final String cloudAuthClientId) {
        this.cloudAuthClientId = cloudAuthClientId;
    }

    public void setCloudAuthClientSecret(final String cloudAuthClientSecret) {
        this.cloudAuthClientSecret = cloudAuthClientSecret;
    }

    public void setCloudAuthUsername(final String cloudAuthUsername) {
        this.cloudAuthUsername = cloudAuthUsername;
    }

    public void setCloudAuthPassword(final String cloudAuthPassword) {
        this.cloudAuthPassword = cloudAuthPassword;
    }

    public void setModulePathStrategy(final ModuleStrategy modulePathStrategy) {
        this.modulePathStrategy = modulePathStrategy;
    }

    public void setMiddleTableIgnore(final boolean middleTableIgnore) {
        this.middleTableIgnore = middleTableIgnore;
    }
}
