package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 项目包名上下文（已废弃）
 * <p>
 * 该类根据各层的输出路径解析项目包名，并缓存结果。
 *
 */
@Deprecated
public class ProjectContext {

    private static final Logger log = LoggerFactory.getLogger(ProjectContext.class);

    /**
     * 截取包路径时使用的前缀标记
     */
    private static String rootPackagePrefix = Base64Utils.decodeBase64("L3NyYy9tYWluL2phdmEv");

    @Deprecated
    public static String getBasePackage() {
        return resolvePackage(DevToolsConstants.LYR.BASE);
    }

    @Deprecated
    public static String getBaseOrControllerPackage() {
        if (GeneratorConfigHelper.hasBasePath()) {
            return getBasePackage() + Base64Utils.decodeBase64("LmNvbnRyb2xsZXI=");
        }
        return getControllerPackage();
    }

    @Deprecated
    public static String getBaseOrEntityPackage() {
        if (GeneratorConfigHelper.hasBasePath()) {
            return getBasePackage() + Base64Utils.decodeBase64("LmVudGl0eQ==");
        }
        return getEntityPackage();
    }

    @Deprecated
    public static String getBaseOrServicePackage() {
        if (GeneratorConfigHelper.hasBasePath()) {
            return getBasePackage() + Base64Utils.decodeBase64("LnNlcnZpY2U=");
        }
        return getServicePackage();
    }

    @Deprecated
    public static String getBaseOrServiceImplPackage() {
        if (GeneratorConfigHelper.hasBasePath()) {
            return getBasePackage() + Base64Utils.decodeBase64("LnNlcnZpY2UuaW1wbA==");
        }
        return getServiceImplPackage();
    }

    @Deprecated
    public static String getEntityPackage() {
        return resolvePackage(DevToolsConstants.LYR.ENTITY);
    }

    @Deprecated
    public static String getVoPackage() {
        return resolvePackage(DevToolsConstants.LYR.VO);
    }

    @Deprecated
    public static String getDtoPackage() {
        return resolvePackage(DevToolsConstants.LYR.DTO);
    }

    @Deprecated
    public static String getServicePackage() {
        return resolvePackage(DevToolsConstants.LYR.SERVICE);
    }

    @Deprecated
    public static String getServiceImplPackage() {
        return resolvePackage(DevToolsConstants.LYR.SERVICE_IMPL);
    }

    @Deprecated
    public static String getControllerPackage() {
        return resolvePackage(DevToolsConstants.LYR.CONTROLLER);
    }

    @Deprecated
    public static String getHandlerPackage() {
        return resolvePackage(DevToolsConstants.LYR.HANDLER);
    }

    @Deprecated
    public static String getMapperPackage() {
        return resolvePackage(DevToolsConstants.LYR.MAPPER);
    }

    @Deprecated
    public static String getExcelPackage() {
        return resolvePackage(DevToolsConstants.LYR.EXCEL);
    }

    private static Map<String, String> packageCache = new HashMap<>(32);

    @Deprecated
    private static String resolvePackage(DevToolsConstants.LYR layer) {
        if (!packageCache.containsKey(layer.name())) {
            String path = GeneratorConfigHelper.resolveOutputPath(layer);
            if (V.notEmpty(path)) {
                if (path.contains(rootPackagePrefix)) {
                    path = S.substringAfterLast(path, rootPackagePrefix);
                }
                else if (path.contains(Base64Utils.decodeBase64("L2phdmEv"))) {
                    path = S.substringAfterLast(path, Base64Utils.decodeBase64("L2phdmEv"));
                }
                if (path.endsWith("/")) {
                    path = path.substring(0, path.lastIndexOf("/"));
                }
                path = path.replaceAll("/", ".");
                packageCache.put(layer.name(), path);
            }
            else {
                log.warn(Base64Utils.decodeBase64("5pyq6YWN572uIHt9IOWxgueahOS7o+eggei3r+W+hA=="), layer.name());
            }
        }
        return packageCache.get(layer.name());
    }

}
