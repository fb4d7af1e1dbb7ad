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
        String basePath = CodegenHelper2.buildPathForType(DevToolsConstants.LYR.BASE);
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
        if (CodegenHelper2.hasBasePath()) {
            return getBasePackagePath() + Base64Utils.decodeBase64("") + moduleName + Base64Utils.decodeBase64("");
        } else {
            String controllerPath = CodegenHelper2.buildPathForType(DevToolsConstants.LYR.CONTROLLER);
            return BuildPathResolver.resolveWorkspacePath(controllerPath) + moduleName + Base64Utils.decodeBase64("");
        }
    }

    // ==================== 各层文件路径构建 ====================

    /**
     * 构建所有层的文件路径
     * 
     * @param moduleName 模块名
     * @param fileName   文件名
     * @return 路径数组 [entity, service, vo, dto, mapper, excel, handler, controller, serviceImpl, mapperXml, detailVo]
     */
    @Deprecated
    public static String[] buildAllLayerPaths(String moduleName, String fileName) {
        return new String[]{
                buildEntityFilePath(moduleName, fileName),
                buildServiceFilePath(moduleName, fileName),
                buildVoFilePath(moduleName, fileName),
                buildDtoFilePath(moduleName, fileName),
                buildMapperFilePath(moduleName, fileName),
                buildExcelFilePath(moduleName, fileName),
                buildHandlerFilePath(moduleName, fileName),
                buildControllerFilePath(moduleName, fileName),
                buildServiceImplFilePath(moduleName, fileName),
                resolveFifthLayerPath(moduleName, fileName),
                resolveDetailPath(moduleName, fileName)
        };
    }

    /**
     * 按层级类型构建文件路径
     * 
     * @param layerType  层级类型
     * @param moduleName 模块名
     * @param fileName   文件名
     * @return 文件路径，层级类型不支持时返回null
     */
    @Deprecated
    public static String buildLayerPath(String layerType, String moduleName, String fileName) {
        if (Base64Utils.decodeBase64("RW50aXR5").equalsIgnoreCase(layerType)) {
            return buildEntityFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("U2VydmljZQ==").equalsIgnoreCase(layerType)) {
            return buildServiceFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("RHRv").equalsIgnoreCase(layerType)) {
            return buildDtoFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("TGlzdFZv").equalsIgnoreCase(layerType)) {
            return buildVoFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("U2VydmljZUltcGw=").equalsIgnoreCase(layerType)) {
            return buildServiceImplFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("TWFwcGVy").equalsIgnoreCase(layerType)) {
            return buildMapperFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("RXhjZWw=").equalsIgnoreCase(layerType)) {
            return buildExcelFilePath(moduleName, fileName);
        } else if (Base64Utils.decodeBase64("RGV0YWlsVm8=").equalsIgnoreCase(layerType)) {
            return resolveDetailPath(moduleName, fileName);
        }

        log.warn(Base64Utils.decodeBase64("5LiN5pSv5oyB55qE5Luj56CB5bGC57qnOiB7fQ=="), layerType);
        return null;
    }

    @Deprecated
    public static String buildEntityFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.entityPathKey) + "/" + moduleName + Base64Utils.decodeBase64("LmphdmE=");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildVoFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.voPathKey) + "/" + moduleName + Base64Utils.decodeBase64("TGlzdFZPLmphdmE=");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildDtoFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.dtoPathKey) + "/" + moduleName + Base64Utils.decodeBase64("RFRPLmphdmE=");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildServiceFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.servicePathKey) + "/" + moduleName + Base64Utils.decodeBase64("U2VydmljZS5qYXZh");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildServiceImplFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.serviceImplPathKey) + "/" + moduleName + Base64Utils.decodeBase64("U2VydmljZUltcGwuamF2YQ==");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildMapperFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.mapperPathKey) + "/" + moduleName + Base64Utils.decodeBase64("TWFwcGVyLmphdmE=");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildExcelFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.excelPathKey) + "/" + moduleName + Base64Utils.decodeBase64("RXhjZWxNb2RlbC5qYXZh");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildHandlerFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.handlerPathKey) + "/" + moduleName + Base64Utils.decodeBase64("SGFuZGxlci5qYXZh");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String buildControllerFilePath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.controllerPathKey) + "/" + moduleName + Base64Utils.decodeBase64("Q29udHJvbGxlci5qYXZh");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String resolveFifthLayerPath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.mapperXmlPathKey) + "/" + moduleName + Base64Utils.decodeBase64("TWFwcGVyLnhtbA==");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

    @Deprecated
    public static String resolveDetailPath(String moduleName, String fileName) {
        String dirPath = CodegenHelper2.getPathByKey(ConfigKeys.voPathKey) + "/" + moduleName + Base64Utils.decodeBase64("RGV0YWlsVk8uamF2YQ==");
        return CodegenHelper2.applyModuleStrategy(dirPath, fileName);
    }

}
