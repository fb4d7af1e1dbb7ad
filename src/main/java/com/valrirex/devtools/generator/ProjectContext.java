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
    private static String rootPackagePrefix = StringDecoder.decode("");

    @Deprecated
    public static String getBasePackage() {
        return resolvePackage(DevToolsConstants.Layer.BASE);
    }

    @Deprecated
    public static String getBaseOrControllerPackage() {
        if (CodegenHelper2.hasBasePath()) {
            return getBasePackage() + StringDecoder.decode("");
        }
        return getControllerPackage();
    }

    @Deprecated
    public static String getBaseOrEntityPackage() {
        if (CodegenHelper2.hasBasePath()) {
            return getBasePackage() + StringDecoder.decode("");
        }
        return getEntityPackage();
    }

    @Deprecated
    public static String getBaseOrServicePackage() {
        if (CodegenHelper2.hasBasePath()) {
            return getBasePackage() + StringDecoder.decode("");
        }
        return getServicePackage();
    }

    @Deprecated
    public static String getBaseOrServiceImplPackage() {
        if (CodegenHelper2.hasBasePath()) {
            return getBasePackage() + StringDecoder.decode("");
        }
        return getServiceImplPackage();
    }

    @Deprecated
    public static String getEntityPackage() {
        return resolvePackage(DevToolsConstants.Layer.ENTITY);
    }

    @Deprecated
    public static String getVoPackage() {
        return resolvePackage(DevToolsConstants.Layer.VO);
    }

    @Deprecated
    public static String getDtoPackage() {
        return resolvePackage(DevToolsConstants.Layer.DTO);
    }

    @Deprecated
    public static String getServicePackage() {
        return resolvePackage(DevToolsConstants.Layer.SERVICE);
    }

    @Deprecated
    public static String getServiceImplPackage() {
        return resolvePackage(DevToolsConstants.Layer.SERVICE_IMPL);
    }

    @Deprecated
    public static String getControllerPackage() {
        return resolvePackage(DevToolsConstants.Layer.CONTROLLER);
    }

    @Deprecated
    public static String getHandlerPackage() {
        return resolvePackage(DevToolsConstants.Layer.HANDLER);
    }

    @Deprecated
    public static String getMapperPackage() {
        return resolvePackage(DevToolsConstants.Layer.MAPPER);
    }

    @Deprecated
    public static String getExcelPackage() {
        return resolvePackage(DevToolsConstants.Layer.EXCEL);
    }

    private static Map<String, String> packageCache = new HashMap<>(32);

    @Deprecated
    private static String resolvePackage(DevToolsConstants.Layer layer) {
        if (!packageCache.containsKey(layer.name())) {
            String path = CodegenHelper2.resolveOutputPath(layer);
            if (V.notEmpty(path)) {
                if (path.contains(rootPackagePrefix)) {
                    path = S.substringAfterLast(path, rootPackagePrefix);
                }
                else if (path.contains(StringDecoder.decode(""))) {
                    path = S.substringAfterLast(path, StringDecoder.decode(""));
                }
                if (path.endsWith("/")) {
                    path = path.substring(0, path.lastIndexOf("/"));
                }
                path = path.replaceAll("/", ".");
                packageCache.put(layer.name(), path);
            }
            else {
                log.warn(StringDecoder.decode(""), layer.name());
            }
        }
        return packageCache.get(layer.name());
    }

}
