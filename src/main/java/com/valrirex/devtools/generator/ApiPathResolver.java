package com.valrirex.devtools.generator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件路径解析器（已废弃）
 * <p>
 * 该类根据分层架构构建各层文件路径。
 *
 */
@Deprecated
public class ApiPathResolver {

    private static final Logger log = LoggerFactory.getLogger(ApiPathResolver.class);

    // ==================== 基础路径（BASE层） ====================

    /**
     * 获取base包的文件路径
     * 
     * @return base包路径
     */
    @Deprecated
    public static String getBasePackagePath() {
        String basePath = GeneratorConfigHelper.buildPathForType(DevToolsConstants.LYR.BASE);
        return BuildPathResolver.resolveWorkspacePath(basePath);
    }

    /**
     * 构建controller文件的base路径
     * 
     * @param moduleName 模块名
     * @return controller文件base路径
     */
    @Deprecated
    public static String buildControllerPath(String moduleName) {
        if (GeneratorConfigHelper.hasBasePath()) {
            return getBasePackagePath() + Base64Utils.decodeBase64("") + moduleName + Base64Utils.decodeBase64("");
        } else {
            String controllerPath = GeneratorConfigHelper.buildPathForType(DevToolsConstants.LYR.CONTROLLER);
            return BuildPathResolver.resolveWorkspacePath(controllerPath) + moduleName + Base64Utils.decodeBase64("");
        }
    }

    // ==================== 各层文件路径构建 ====================

    /**
     * 构建所有层的文件路径
     * 
     * @param className 类名
     * @param moduleName 模块名
     * @return 路径数组 [entity, service, vo, dto, mapper, excel, handler, controller, serviceImpl, mapperXml, detailVo]
     */
    @Deprecated
    public static String[] buildAllLayerPaths(String className, String moduleName) {
        return new String[]{
                buildEntityFilePath(className, moduleName),
                buildServiceFilePath(className, moduleName),
                buildVoFilePath(className, moduleName),
                buildDtoFilePath(className, moduleName),
                buildMapperFilePath(className, moduleName),
                buildExcelFilePath(className, moduleName),
                buildHandlerFilePath(className, moduleName),
                buildControllerFilePath(className, moduleName),
                buildServiceImplFilePath(className, moduleName),
                buildMapperXmlFilePath(className, moduleName),
                resolveDetailPath(className, moduleName)
        };
    }

    /**
     * 按层级类型构建文件路径
     * 
     * @param layerType  层级类型
     * @param className 类名
     * @param moduleName 模块名
     * @return 文件路径，层级类型不支持时返回null
     */
    @Deprecated
    public static String buildLayerPath(String layerType, String className, String moduleName) {
        if (Base64Utils.decodeBase64("RW50aXR5").equalsIgnoreCase(layerType)) {
            return buildEntityFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("U2VydmljZQ==").equalsIgnoreCase(layerType)) {
            return buildServiceFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("RHRv").equalsIgnoreCase(layerType)) {
            return buildDtoFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("TGlzdFZv").equalsIgnoreCase(layerType)) {
            return buildVoFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("U2VydmljZUltcGw=").equalsIgnoreCase(layerType)) {
            return buildServiceImplFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("TWFwcGVy").equalsIgnoreCase(layerType)) {
            return buildMapperFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("RXhjZWw=").equalsIgnoreCase(layerType)) {
            return buildExcelFilePath(className, moduleName);
        } else if (Base64Utils.decodeBase64("RGV0YWlsVm8=").equalsIgnoreCase(layerType)) {
            return resolveDetailPath(className, moduleName);
        }

        log.warn(Base64Utils.decodeBase64("5LiN5pSv5oyB55qE5Luj56CB5bGC57qnOiB7fQ=="), layerType);
        return null;
    }

    @Deprecated
    public static String buildEntityFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.entityPathKey) + "/" + className + Base64Utils.decodeBase64("LmphdmE=");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildVoFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.voPathKey) + "/" + className + Base64Utils.decodeBase64("TGlzdFZPLmphdmE=");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildDtoFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.dtoPathKey) + "/" + className + Base64Utils.decodeBase64("RFRPLmphdmE=");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildServiceFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.servicePathKey) + "/" + className + Base64Utils.decodeBase64("U2VydmljZS5qYXZh");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildServiceImplFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.serviceImplPathKey) + "/" + className + Base64Utils.decodeBase64("U2VydmljZUltcGwuamF2YQ==");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildMapperFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.mapperPathKey) + "/" + className + Base64Utils.decodeBase64("TWFwcGVyLmphdmE=");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildExcelFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.excelPathKey) + "/" + className + Base64Utils.decodeBase64("RXhjZWxNb2RlbC5qYXZh");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildHandlerFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.handlerPathKey) + "/" + className + Base64Utils.decodeBase64("SGFuZGxlci5qYXZh");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildControllerFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.controllerPathKey) + "/" + className + Base64Utils.decodeBase64("Q29udHJvbGxlci5qYXZh");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String buildMapperXmlFilePath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.mapperXmlPathKey) + "/" + className + Base64Utils.decodeBase64("TWFwcGVyLnhtbA==");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

    @Deprecated
    public static String resolveDetailPath(String className, String moduleName) {
        String dirPath = GeneratorConfigHelper.getPathByKey(ConfigKeys.voPathKey) + "/" + className + Base64Utils.decodeBase64("RGV0YWlsVk8uamF2YQ==");
        return GeneratorConfigHelper.applyModuleStrategy(dirPath, moduleName);
    }

}
