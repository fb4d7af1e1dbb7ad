/*
 * Works out where the code generator writes each layer's files and what header and feature
 * metadata it hands on, keeping everything in static state shared by all callers. init stores the
 * DevToolsProperties, copies every String property containing "/" into outputPaths, reads two
 * environment properties, then fills in a path for every DevToolsConstants.LYR value that has no
 * entry yet. buildPathForType picks a layer's path through base, layer-specific and default
 * settings. getGeneratorInfo builds a GeneratorInfo once and caches it. The module helpers then
 * insert a module name into paths and package names according to the configured module strategy.
 * init must run before most getters, because they dereference config without a null check.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.service.DictionaryServiceExtProvider;
import com.valrirex.core.util.BeanUtils;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

/**
 * 代码生成配置
 */
@Deprecated
public class GeneratorConfigHelper {
    private static final Logger log = LoggerFactory.getLogger(GeneratorConfigHelper.class);

    /**
     * Assigned only by init. getLicense is the only accessor here that tolerates it still being
     * null; the others, including buildPathForType and getGeneratorInfo, dereference it directly.
     */
    private static DevToolsProperties config;
    /**
     * 项目部署的context-path前缀
     */
    private static String contextPath = "";
    /**
     * 项目spring.application.name
     */
    private static String applicationName = "";

    /**
     * 输出文件夹路径配置
     */
    public static final Map<String, String> outputPaths = new HashMap<>(16);
    /**
     * 其他配置
     */
    public static final Map<String, String> extraPaths = new HashMap<>(4);

    /**
     * 初始化
     *
     * @param config
     * @param environment
     */
    @Deprecated
    public static void init(DevToolsProperties config, Environment environment) {
        // Must be assigned before the layer loop below, because resolveOutputPath reaches
        // buildPathForType, which reads this static field rather than the parameter.
        GeneratorConfigHelper.config = config;
        // 未配置输出路径时给出提示
        if (V.isEmpty(config.getOutputPath()) && V.isEmpty(config.getOutputPathEntity())) {
            // Only logs; init carries on. With neither setting present, buildPathForType falls
            // back to an empty default for layers that have no path of their own.
            log.warn(Base64Utils.decodeBase64("5pyq5qOA5rWL5Yiw5Luj56CB55Sf5oiQ6Lev5b6E6YWN572u77yM6K+35qOA5p+l6YWN572u5paH5Lu277yM6YWN572u56S65L6L77yaZGlib290LmRldnRvb2xzLm91dHB1dC1wYXRoKj1kaWJvb3QtZXhhbXBsZS9zcmMvbWFpbi9qYXZhL2NvbS9kaWJvb3QvZXhhbXBsZS8="));
        }
        // 收集基础路径
        collectPathsFromConfig(config);
        // Runs after collection and before the loop; the loop itself does not read contextPath or
        // applicationName.
        loadEnvironment(environment);
        // 逐层设置路径
        for (DevToolsConstants.LYR layer : DevToolsConstants.LYR.values()) {
            // The key is a decoded prefix followed by the layer's enum name converted through S,
            // so it has the same form as property names that collectPathsFromConfig may already
            // have stored.
            String key = Base64Utils.decodeBase64("b3V0cHV0UGF0aA==") + S.capFirst(S.toLowerCaseCamel(layer.name()));
            // A path collected from an explicit property takes precedence; only layers without a
            // key get a computed path, and a computed null is still stored under its key.
            if (!outputPaths.containsKey(key)) {
                String outputPath = resolveOutputPath(layer);
                outputPaths.put(key, outputPath);
            }
        }
    }

    /**
     * 设置环境变量
     */
    @Deprecated
    public static void loadEnvironment(Environment environment) {
        // Each property is read only when the environment defines it; otherwise the field keeps
        // its previous value, which starts as "".
        if (environment.getProperty(Base64Utils.decodeBase64("c2VydmVyLnNlcnZsZXQuY29udGV4dC1wYXRo")) != null) {
            contextPath = environment.getProperty(Base64Utils.decodeBase64("c2VydmVyLnNlcnZsZXQuY29udGV4dC1wYXRo"));
            // A context path of exactly "/" is stored as "", the same value as an unset property.
            if ("/".equalsIgnoreCase(contextPath)) {
                contextPath = "";
            }
        }
        if (environment.getProperty(Base64Utils.decodeBase64("c3ByaW5nLmFwcGxpY2F0aW9uLm5hbWU=")) != null) {
            applicationName = environment.getProperty(Base64Utils.decodeBase64("c3ByaW5nLmFwcGxpY2F0aW9uLm5hbWU="));
        }
    }

    @Deprecated
    public static String getApplicationName() {
        return applicationName;
    }

    /**
     * 从配置中收集输出路径
     *
     * @param config
     */
    @Deprecated
    private static void collectPathsFromConfig(DevToolsProperties config) {
        // Resolved once before the loop and prefixed to every relative path found below.
        String workspacePath = BuildPathResolver.resolvePath(BuildPathResolver.PT_TP.WORKSPACE);
        try {
            // Passing Object.class as the stop class keeps getClass out of the descriptors. Only
            // properties declared on DevToolsProperties and its superclasses are scanned.
            BeanInfo beanInfo = Introspector.getBeanInfo(DevToolsProperties.class, Object.class);
            PropertyDescriptor[] props = beanInfo.getPropertyDescriptors();
            for (PropertyDescriptor prop : props) {
                // The display name defaults to the bean property name, and that name becomes the
                // key in outputPaths.
                String name = prop.getDisplayName();
                Method getter = prop.getReadMethod();
                // Every getter is invoked, even for properties that the type check below then
                // skips.
                Object valObj = getter.invoke(config);
                // 字符串且含"/"的为路径配置
                if (V.notEquals(getter.getReturnType().getTypeName(), String.class.getTypeName())
                        || V.isEmpty(valObj) || !valObj.toString().contains("/")) {
                    // 跳过非String或者值为空 或者不含"/"的配置
                    continue;
                }
                // Absolute values are stored as given. Relative values are joined to the workspace
                // path by plain concatenation, with no separator added between them.
                if (BuildPathResolver.isAbsolutePath(valObj.toString())) {
                    outputPaths.put(name, valObj.toString());
                } else {
                    outputPaths.put(name, workspacePath + valObj);
                }
            }
        }
        catch (Exception e) {
            // Any reflection failure stops the scan and is only logged. Paths stored before the
            // failure stay in outputPaths, and init continues with the layer loop.
            log.error(Base64Utils.decodeBase64("5Yid5aeL5YyW6Lev5b6E5aSx6LSl77yae30="), e.getMessage());
        }
    }

    /**
     * 基于工作路径解析各个层的路径
     * @return
     */
    @Deprecated
    public static String resolveOutputPath(DevToolsConstants.LYR type) {
        // The layer path from buildPathForType, which may be null, is passed through
        // BuildPathResolver.resolveWorkspacePath. init stores whatever that returns.
        String outputPath = buildPathForType(type);
        return BuildPathResolver.resolveWorkspacePath(outputPath);
    }

    /**
     * 获取配置
     *
     * @return
     */
    @Deprecated
    public static DevToolsProperties getConfig() {
        return config;
    }

    @Deprecated
    public static String getCodesAuthor() {
        // A null or empty author becomes "", so callers never receive null here.
        String codesAuthor = config.getCodesAuthor();
        if (V.isEmpty(codesAuthor)) {
            codesAuthor = "";
        }
        return codesAuthor;
    }

    @Deprecated
    public static String getCodesCopyright() {
        String copyright = config.getCodesCopyright();
        if (V.isEmpty(copyright)) {
            copyright = getCodesAuthor();
        }
        return copyright;
    }

    @Deprecated
    public static String getCodesVersion() {
        String version = config.getCodesVersion();
        if (V.isEmpty(version)) {
            // An unset version is replaced by a fixed decoded literal.
            version = Base64Utils.decodeBase64("MS4w");
        }
        return version;
    }

    @Deprecated
    public static String getLicense() {
        // Returns null both when init has not run and when no license is configured.
        return config != null ? config.getLicense() : null;
    }

    @Deprecated
    public static boolean isClassPresent(String className) {
        try {
            // Any Exception thrown while loading the named class, not only a missing class, makes
            // this method return false.
            Class.forName(className);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    @Deprecated
    public static boolean isIamModuleEnabled() {
        // Module detection only checks whether a fixed decoded class name can be loaded. The
        // following module checks work the same way with different names.
        return isClassPresent(Base64Utils.decodeBase64("Y29tLmRpYm9vdC5pYW0uZW50aXR5LklhbVJvbGU="));
    }

    @Deprecated
    public static boolean isFileModuleEnabled() {
        return isClassPresent(Base64Utils.decodeBase64("Y29tLmRpYm9vdC5maWxlLmVudGl0eS5VcGxvYWRGaWxl"));
    }

    @Deprecated
    public static boolean isSchedulerModuleEnabled() {
        return isClassPresent(Base64Utils.decodeBase64("Y29tLmRpYm9vdC5zY2hlZHVsZXIuZW50aXR5LlNjaGVkdWxlSm9i"));
    }

    @Deprecated
    public static boolean isMessageModuleEnabled() {
        return isClassPresent(Base64Utils.decodeBase64("Y29tLmRpYm9vdC5tZXNzYWdlLmVudGl0eS5NZXNzYWdl"));
    }

    @Deprecated
    public static boolean isMobileModuleEnabled() {
        return isClassPresent(Base64Utils.decodeBase64("Y29tLmRpYm9vdC5tb2JpbGUuZW50aXR5LklhbU1lbWJlcg=="));
    }

    @Deprecated
    public static String getNoPathPlaceholder() {
        // Always returns null.
        return null;
    }


    /**
     * 判断是否设置 outputPath-base
     *
     * @return 是否包含基础路径
     */
    @Deprecated
    public static boolean hasBasePath() {
        return V.notEmpty(config.getOutputPathBase());
    }

    /**
     * 构建指定类型的输出路径
     *
     * @param type 层级枚举
     * @return 路径
     */
    @Deprecated
    public static String buildPathForType(DevToolsConstants.LYR type) {
        // 默认路径
        String defaultPath = config.getOutputPath();
        // newPath ends up as the configured directory. subPath is the folder appended after it,
        // and only when needSubPath is true at the end of the method.
        String newPath = null;
        String subPath = null;
        // 标记是否需要拼接子目录
        boolean needSubPath = false;
        // 逐个判断
        switch (type) {
            // BASE sets no subPath, so an empty base falls back to the default path with nothing
            // appended.
            case BASE:
                // 直接获取，无需子目录
                newPath = config.getOutputPathBase();
                break;
            // When a base path is set, the layer folder is appended to it. When the layer's own
            // path is used instead, it is taken as is. When both are empty, the default path plus
            // subPath is used. For example, base "out/app" gives "out/app/" followed by the
            // decoded entity folder.
            case BASE_ENTITY:
                // 优先获取base，为空则转entity
                newPath = config.getOutputPathBase();
                if (V.isEmpty(newPath)) {
                    newPath = config.getOutputPathEntity();
                }
                else {
                    needSubPath = true;
                }
                subPath = Base64Utils.decodeBase64("ZW50aXR5Lw==");
                break;
            case BASE_CONTROLLER:
                // 优先获取base，为空则转controller
                newPath = config.getOutputPathBase();
                if (V.isEmpty(newPath)) {
                    newPath = config.getOutputPathController();
                }
                else {
                    needSubPath = true;
                }
                subPath = Base64Utils.decodeBase64("Y29udHJvbGxlci8=");
                break;
            case BASE_SERVICE:
                // 优先获取base，为空则转service
                newPath = config.getOutputPathBase();
                if (V.isEmpty(newPath)) {
                    newPath = config.getOutputPathService();
                }
                else {
                    needSubPath = true;
                }
                subPath = Base64Utils.decodeBase64("c2VydmljZS8=");
                break;
            // Without a base path, a non-null service-impl path is used as is. If it is null, a
            // non-null service path gets "/" if needed and a decoded folder appended. An
            // empty-string service-impl path is not null, so it skips the service fallback and
            // ends up as the default path plus subPath.
            case BASE_SERVICE_IMPL:
                // 优先获取base，为空则转serviceimpl
                newPath = config.getOutputPathBase();
                if (V.isEmpty(newPath)) {
                    subPath = Base64Utils.decodeBase64("c2VydmljZS9pbXBsLw==");
                    newPath = config.getOutputPathServiceImpl();
                    // serviceimpl没配，则取service的
                    if (newPath == null) {
                        newPath = config.getOutputPathService();
                        // service和serviceimpl在同级目录就直接拼接
                        if (newPath != null) {
                            if(!newPath.endsWith("/")) {
                                newPath += "/";
                            }
                            newPath += Base64Utils.decodeBase64("aW1wbC8=");
                            // 设置为impl
                            subPath = Base64Utils.decodeBase64("aW1wbC8=");
                        }
                    }
                }
                else {
                    needSubPath = true;
                    subPath = Base64Utils.decodeBase64("c2VydmljZS9pbXBsLw==");
                }
                break;
            case BASE_EXCEL:
                // 优先获取base，为空则转excel-handle
                newPath = config.getOutputPathBase();
                if (V.isEmpty(newPath)) {
                    newPath = config.getOutputPathExcelHandle();
                }
                // base配置时，默认追加excel子目录
                else {
                    needSubPath = true;
                }
                subPath = Base64Utils.decodeBase64("ZXhjZWwv");
                break;
            // Only a null handler path falls back to the base path, and then with the handler
            // folder appended. If the base is empty too, the default path with the handler folder
            // is used. An empty-string handler path also goes to the default path plus folder.
            case HANDLER:
                // 直接获取，若handler本身为空 则优先去获取base；base为空，才取默认路径
                newPath = config.getOutputPathHandler();
                if (newPath == null) {
                    newPath = config.getOutputPathBase();
                    needSubPath = true;
                }
                subPath = Base64Utils.decodeBase64("aGFuZGxlci8=");
                break;
            case ENTITY:
                newPath = config.getOutputPathEntity();
                subPath = Base64Utils.decodeBase64("ZW50aXR5Lw==");
                break;
            case DTO:
                newPath = config.getOutputPathDto();
                subPath = Base64Utils.decodeBase64("ZHRvLw==");
                break;
            case VO:
                newPath = config.getOutputPathVo();
                subPath = Base64Utils.decodeBase64("dm8v");
                break;
            case CONTROLLER:
                newPath = config.getOutputPathController();
                subPath = Base64Utils.decodeBase64("Y29udHJvbGxlci8=");
                break;
            case SERVICE:
                newPath = config.getOutputPathService();
                subPath = Base64Utils.decodeBase64("c2VydmljZS8=");
                break;
            // If only the service path is set, for example "svc", the result is "svc/" followed by
            // the decoded suffix. subPath is reassigned, but it only matters when the service path
            // is also empty and the default path is used.
            case SERVICE_IMPL:
                newPath = config.getOutputPathServiceImpl();
                subPath = Base64Utils.decodeBase64("aW1wbC8=");
                // serviceimpl没配，则取service的
                if (newPath == null) {
                    newPath = config.getOutputPathService();
                    // service和serviceimpl在同级目录就直接拼接
                    if (newPath != null) {
                        if (!newPath.endsWith("/")) {
                            newPath += "/";
                        }
                        newPath += Base64Utils.decodeBase64("aW1wbC8=");
                    }
                    subPath = Base64Utils.decodeBase64("c2VydmljZS9pbXBsLw==");
                }
                break;
            case MAPPER:
                newPath = config.getOutputPathMapper();
                subPath = Base64Utils.decodeBase64("bWFwcGVyLw==");
                break;
            // A null mapper-xml path falls back to the mapper path. Both use the same subPath when
            // the default path has to be used.
            case MAPPER_XML:
                newPath = config.getOutputPathMapperXml();
                subPath = Base64Utils.decodeBase64("bWFwcGVyLw==");
                // mapper.xml没配，则取mapper的
                if (newPath == null) {
                    newPath = config.getOutputPathMapper();
                }
                break;
            case EXCEL:
                // excel导出
                newPath = config.getOutputPathExcelHandle();
                subPath = Base64Utils.decodeBase64("ZXhjZWwv");
                break;
            // VIEW, MOBILE_VIEW and SQL set no subPath, so when they are unset the default path is
            // used without a sub-folder.
            case VIEW:
                // admin端的路径
                newPath = config.getOutputPathAdminUi();
                break;
            case MOBILE_VIEW:
                // mobile端的路径
                newPath = config.getOutputPathMobileUi();
                break;
            case SQL:
                // sql语句
                newPath = config.getOutputPathSql();
                break;
            default:
                // Any layer not listed above gets null, and init stores that result through
                // resolveOutputPath.
                return null;
        }

        // 未单独配置时以默认路径为根路径
        if (V.isEmpty(newPath)) {
            // Whether the layer path was empty or unset, it is replaced by the general output
            // path. needSubPath is forced on whenever the case supplied a subPath.
            newPath = defaultPath;
            if (V.notEmpty(subPath)) {
                needSubPath = true;
            }
        }

        // 将windows文件分隔符"\"替换成 "/"
        newPath = newPath != null && newPath.contains("\\") ? S.replace(newPath, "\\", "/") : newPath;
        // 确保路径以"/"结尾
        if (newPath != null && !newPath.endsWith("/")) {
            // Separators are normalised and a trailing "/" is guaranteed before subPath is
            // appended, so subPath is joined without a separator. A path that is still null stays
            // null.
            newPath += "/";
        }
        // 追加子包路径
        if (needSubPath && newPath != null) {
            newPath += subPath;
        }
        return newPath;
    }

    @Deprecated
    public static boolean isDictionaryProviderInApiOrCloud() {
        // Returns false when the context has no DictionaryServiceExtProvider bean.
        DictionaryServiceExtProvider dictionaryServiceProvider = ContextHelper.getBean(DictionaryServiceExtProvider.class);
        if (dictionaryServiceProvider == null) {
            return false;
        }
        Class<?> cls = BeanUtils.getTargetClass(dictionaryServiceProvider);
        String className = cls.getName();
        // True only when the provider's class name, as returned by BeanUtils.getTargetClass,
        // starts with one of two decoded package prefixes.
        return className.startsWith(Base64Utils.decodeBase64("Y29tLnZhbHJpcmV4LmFwaQ==")) || className.startsWith(Base64Utils.decodeBase64("Y29tLnZhbHJpcmV4LmNsb3Vk"));
    }

    /**
     * 替换路径的最后一级目录
     *
     * @param path
     * @param lastChild
     * @return
     */
    @Deprecated
    private static String replaceLastPathSegment(String path, String lastChild) {
        if (path.endsWith("/")) {
            path = S.substringBeforeLast(path, "/");
        }
        String newPath = S.substringBeforeLast(path, "/");
        return newPath + "/" + lastChild;
    }

    /**
     * Built once by getGeneratorInfo and never rebuilt. Later changes to config, contextPath or
     * applicationName are not reflected in it.
     */
    private static GeneratorInfo generatorInfo = null;

    @Deprecated
    public static synchronized GeneratorInfo getGeneratorInfo() {
        if (generatorInfo == null) {
            generatorInfo = new GeneratorInfo();
            generatorInfo.setAuthor(getCodesAuthor()).setCodeVersion(getCodesVersion()).setCopyright(getCodesCopyright())
                    .setHasBasePath(V.notEmpty(config.getOutputPathBase()))
                    .setEnableLombok(isEnabledOrClassPresent(config.getEnableLombok(), Base64Utils.decodeBase64("bG9tYm9rLkRhdGE=")))
                    .setEnableSwagger(isEnabledOrClassPresent(config.getEnableSwagger(), Base64Utils.decodeBase64("aW8uc3dhZ2dlci52My5vYXMuYW5ub3RhdGlvbnMuT3BlcmF0aW9u")))
                    .setEnableValrirexIam(isIamModuleEnabled())
                    // context-path参数
                    .setContextPath(contextPath).setApplicationName(applicationName)
                    .setModulePathStrategy(config.getModulePathStrategy().name());
        }
        return generatorInfo;
    }

    @Deprecated
    private static boolean isEnabledOrClassPresent(Boolean val, String clzName) {
        // An explicit true or false wins, and only null triggers the class-presence probe.
        if (val != null) {
            return val;
        }
        return isClassPresent(clzName);
    }

    /**
     * 调整代码目录：按模块区分
     */
    @Deprecated
    public static String applyModuleStrategy(String path, String moduleName) {
        // replaceAll works in a single left-to-right pass, so "a///b" becomes "a//b", not "a/b".
        // An empty moduleName returns the path after this step with no other change.
        path = path.replaceAll("//", "/");
        if (V.isEmpty(moduleName)) {
            return path;
        }
        String strategy = getGeneratorInfo().getModulePathStrategy();
        // 模块目录放在分层目录之后
        if (DevToolsProperties.ModuleStrategy.AfterLayer.name().equalsIgnoreCase(strategy)) {
            // AfterLayer rebuilds the path as the part before its last "/", then the module name,
            // then the file part. When S returns null for the file part, "" is used instead.
            String file = S.substringAfterLast(path, "/");
            path = S.substringBeforeLast(path, "/") + "/" + moduleName + "/" + (file != null? file : "");
        }
        else if (DevToolsProperties.ModuleStrategy.BeforeLayer.name().equalsIgnoreCase(strategy)) {
            // 模块目录放在分层目录之前
            if (path.contains(Base64Utils.decodeBase64("L3NlcnZpY2U="))) {
                // BeforeLayer inserts "/" and the module name in front of the last occurrence of a
                // decoded marker. When the marker is absent, the module is placed before the last
                // folder, keeping that folder and the file name after it.
                path = S.substringBeforeLast(path, Base64Utils.decodeBase64("L3NlcnZpY2U=")) + "/" + moduleName + Base64Utils.decodeBase64("L3NlcnZpY2U=") + S.substringAfterLast(path, Base64Utils.decodeBase64("L3NlcnZpY2U="));
            }
            else {
                // 文件名
                String fileName = S.substringAfterLast(path, "/");
                // 去掉文件名后的目录
                String pathWoFileName = S.substringBeforeLast(path, "/");
                // 分层目录名
                String folderName = S.substringAfterLast(pathWoFileName, "/");
                path = S.substringBeforeLast(pathWoFileName, "/") + "/" + moduleName + "/" + folderName + "/" + fileName ;
            }
        }
        // Any strategy other than AfterLayer and BeforeLayer, AsNormal included, returns the
        // double-slash-normalised path.
        return path;
    }

    @Deprecated
    public static String getPathByKey(String key) {
        // Returns null for an unknown key, including every key when init has not run.
        return GeneratorConfigHelper.outputPaths.get(key);
    }

    @Deprecated
    public static String getEntityPackageForModule(String moduleName) {
        // The package comes from the cached GeneratorInfo, and this method never sets it. An empty
        // module name returns it unchanged.
        String entityPackage = getGeneratorInfo().getEntityPackage();
        if (V.isEmpty(moduleName)) {
            return entityPackage;
        }
        String strategy = getGeneratorInfo().getModulePathStrategy();
        // 保持标准生成方式，不按模块区分
        if (DevToolsProperties.ModuleStrategy.AsNormal.name().equalsIgnoreCase(strategy)) {
            return entityPackage;
        }
        else if (DevToolsProperties.ModuleStrategy.AfterLayer.name().equalsIgnoreCase(strategy)) {
            // AfterLayer appends "." and the module name to the end of the package.
            return entityPackage + "." + moduleName;
        }
        else if (DevToolsProperties.ModuleStrategy.BeforeLayer.name().equalsIgnoreCase(strategy)) {
            // BeforeLayer mirrors applyModuleStrategy with "." separators. The module goes in
            // front of the last occurrence of a decoded marker or, when it is absent, in front of
            // the last package segment.
            if (entityPackage.contains(Base64Utils.decodeBase64("LnNlcnZpY2U="))) {
                return S.substringBeforeLast(entityPackage, Base64Utils.decodeBase64("LnNlcnZpY2U=")) + "."+ moduleName + Base64Utils.decodeBase64("LnNlcnZpY2U=")+ S.substringAfterLast(entityPackage, Base64Utils.decodeBase64("LnNlcnZpY2U="));
            }
            else {
                // 在最后一级包名之前插入模块名
                return S.substringBeforeLast(entityPackage, ".") + "." + moduleName + "." + S.substringAfterLast(entityPackage, ".");
            }
        }
        // Reached only for a strategy name that matches none of the three branches; the package is
        // returned unchanged.
        return entityPackage;
    }

    /**
     * 按模块区分获取service包名
     * @param moduleName
     */
    @Deprecated
    public static String getServicePackageForModule(String moduleName) {
        // Follows the same strategy rules as getEntityPackageForModule, but starts from the
        // service package held in the cached GeneratorInfo.
        String servicePackage = getGeneratorInfo().getServicePackage();
        if (V.isEmpty(moduleName)) {
            return servicePackage;
        }
        String strategy = getGeneratorInfo().getModulePathStrategy();
        // 保持标准生成方式，不按模块区分
        if (DevToolsProperties.ModuleStrategy.AsNormal.name().equalsIgnoreCase(strategy)) {
            return servicePackage;
        }
        else if (DevToolsProperties.ModuleStrategy.AfterLayer.name().equalsIgnoreCase(strategy)) {
            return servicePackage + "." + moduleName;
        }
        else if (DevToolsProperties.ModuleStrategy.BeforeLayer.name().equalsIgnoreCase(strategy)) {
            if (servicePackage.contains(Base64Utils.decodeBase64("LnNlcnZpY2U="))) {
                // The same decoded marker is used as in the entity version, so a service package
                // containing it gets the module inserted in front of its last occurrence.
                return S.substringBeforeLast(servicePackage, Base64Utils.decodeBase64("LnNlcnZpY2U=")) + "."+ moduleName + Base64Utils.decodeBase64("LnNlcnZpY2U=")+ S.substringAfterLast(servicePackage, Base64Utils.decodeBase64("LnNlcnZpY2U="));
            }
            else {
                // 在最后一级包名之前插入模块名
                return S.substringBeforeLast(servicePackage, ".") + "." + moduleName + "." + S.substringAfterLast(servicePackage, ".");
            }
        }
        return servicePackage;
    }




}
