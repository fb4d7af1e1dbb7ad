/*
 * Works out filesystem directories for code generation, starting from the class-loader root where
 * compiled classes live. resolvePath computes each PT_TP directory once through computePath and
 * keeps it in a static map, so every caller shares the first answer for the rest of the JVM's
 * life. The project root is found by cutting the class root at the first build-layout marker that
 * matches. The workspace and the static-resource directories are derived from that root. The
 * remaining public helpers join, check and simplify path strings independently of the cache.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.toolkit.ClassUtils;
import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 目录或路径处理类
 *
 */
@Deprecated
public class BuildPathResolver{
    private static final Logger log = LoggerFactory.getLogger(BuildPathResolver.class);

    // classRoot（classes路径）
    private static String cachedClassRoot = null;
    // 路径缓存 map
    private static Map<PT_TP, String> pathCache = new HashMap<>();

    /**
     * 路径枚举
     */
    public enum PT_TP {
        // 自定义输入
        WORKSPACE,
        // 更新SQL文件
        UPDATE_SQL,
        // the project root path
        PROJECT_ROOT,
        // 项目路径/src目录
        PROJECT_SRC,
        // 项目路径/src/main/java/目录
        PROJECT_SRC_JAVA,
        // 项目web静态资源目录
        PROJECT_WEB_STATIC,
        // 项目路径/resources/static
        PROJECT_RESOURCES_STATIC,
        // 编译后路径
        RUNTIME_ROOT,
        // 编译后的classes路径
        RUNTIME_CLASSES,
        // 运行时web静态资源目录
        RUNTIME_WEB_STATIC
    }

    /**
     * 是否绝对路径  "/"开头 或  "C:"开头
     */
    @Deprecated
    public static boolean isAbsolutePath(String path){
        // A path counts as absolute if it starts with "/" or has a colon after its first
        // character: "/opt/x" and "C:/x" are absolute, while "a/b" and ":x" (colon at index 0) are
        // not.
        if(!path.startsWith("/") && path.indexOf(":")<=0){
            return false;
        }
        return true;
    }

    /**
     * 缓存：获取用户输入的workspace的路径
     * @return 如果dir是相对路径则 拼接为完整路径，dir为绝对路径则不处理，dir为空则返回null
     */
    @Deprecated
    public static String resolveWorkspacePath(String dir){
        // Both null and empty input return null, before any path is resolved.
        if(V.isEmpty(dir)){
            return null;
        }
        // 补齐"/"
        if(!dir.endsWith("/")){
            // The trailing "/" is added first so that both the absolute result and the joined
            // result end in a separator.
            dir = dir + "/";
        }
        // 非相对路径，则直接返回
        if(isAbsolutePath(dir)){
            return dir;
        }
        // For example, with the workspace "/home/u/" and dir "gen", the result is "/home/u/gen/",
        // which is then passed to simplifyRelativePath.
        String fullPath = resolvePath(PT_TP.WORKSPACE) + dir;
        // 处理绝对路径中还有相对路径的情况
        return simplifyRelativePath(fullPath);
    }

    /**
     * 缓存：获取更新SQL的保存路径
     */
    @Deprecated
    public static String resolveUpdateSqlPath(String fileName){
        // fileName is appended directly, with no separator added between it and the resolved
        // directory.
        return resolvePath(PT_TP.UPDATE_SQL) + fileName;
    }

    /**
     * 缓存：根据路径类型获得相应路径
     */
    @Deprecated
    public static String resolvePath(PT_TP type){
        // containsKey is checked rather than a null from get, so a null result is cached as well
        // and is never computed again.
        if(pathCache.containsKey(type)){
            return pathCache.get(type);
        }
        String path = computePath(type);
        pathCache.put(type, path);
        return path;
    }

    /**
     * 根据路径类型获得路径
     */
    @Deprecated
    private static String computePath(PT_TP type){
        // The class root is loaded lazily and shared with getProjectRoot, which fills it the same
        // way if it is called first.
        if(cachedClassRoot == null){
            cachedClassRoot = getClassRootDirectory();
        }
        switch (type){
            // builder的build应用根目录路径
            case WORKSPACE:
                return getWorkspaceDir();
            // 解析为SQL输出目录
            case UPDATE_SQL:
                // 优先尝试解析设定路径
                String sqlDir = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.SQL);
                if(V.notEmpty(sqlDir)){
                    return sqlDir;
                }
                // 如无，则输出到builder应用根目录
                return getWorkspaceDir();
            // 项目根目录
            case PROJECT_ROOT:
                return getProjectRoot();
            // 项目目录/src/
            case PROJECT_SRC:
                return getProjectRoot() + "src/";
            // 项目目录/src/main/java/
            case PROJECT_SRC_JAVA:
                return getProjectRoot() + "src/main/java/";
            // 项目web static目录：取第一个存在的候选目录
            case PROJECT_WEB_STATIC:
                // The candidates are checked in the listed order, and the first one that exists as
                // a directory is returned with its trailing slash.
                return firstExistingDir(getProjectRoot() + Base64Utils.decodeBase64("c3JjL21haW4vcmVzb3VyY2VzL3N0YXRpYy8="),
                        getProjectRoot() + Base64Utils.decodeBase64("c3JjL21haW4vd2ViYXBwL3N0YXRpYy8="),
                        getProjectRoot() + Base64Utils.decodeBase64("c3JjL21haW4vc3RhdGljLw=="));
            // 项目资源目录/resources/static
            case PROJECT_RESOURCES_STATIC:
                return getProjectRoot() + "src/main/resources/static/";
            // run-time的构建目录
            case RUNTIME_ROOT:
                // The build markers are tried in a fixed order. When none of them occurs, break
                // reaches the final return, so the class root itself is used as the runtime root.
                if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L3RhcmdldC8="))>0){
                    return getProjectRoot() + Base64Utils.decodeBase64("dGFyZ2V0Lw==");
                }
                else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L2J1aWxkLw=="))>0){
                    return getProjectRoot() + Base64Utils.decodeBase64("YnVpbGQv");
                }
                else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L291dC8="))>0){
                    return getProjectRoot() + Base64Utils.decodeBase64("b3V0Lw==");
                }
                else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L2Jpbi8="))>0){
                    return getProjectRoot() + Base64Utils.decodeBase64("YmluLw==");
                }
                break;
            // run-time的classes目录
            case RUNTIME_CLASSES:
                return cachedClassRoot;
            // run-time的静态资源目录：依次尝试各候选目录
            case RUNTIME_WEB_STATIC:
                // Five marker and suffix pairs are tried in order, each one through
                // resolveSiblingPath. The first resulting path that exists wins. If none exists, a
                // warning is logged and null is returned and cached.
                String staticDir = resolveSiblingPath(cachedClassRoot, Base64Utils.decodeBase64("L2NsYXNzZXMv"), Base64Utils.decodeBase64("L3Jlc291cmNlcy9tYWluL3N0YXRpYw=="));
                if(staticDir == null) {
                    staticDir = resolveSiblingPath(cachedClassRoot, Base64Utils.decodeBase64("L2NsYXNzZXMv"), Base64Utils.decodeBase64("L3Jlc291cmNlcy9zdGF0aWM="));
                }
                if(staticDir==null){
                    staticDir = resolveSiblingPath(cachedClassRoot, Base64Utils.decodeBase64("L3RhcmdldC9jbGFzc2VzLw=="), Base64Utils.decodeBase64("L3RhcmdldC9jbGFzc2VzL3N0YXRpYw=="));
                }
                if(staticDir == null) {
                    staticDir = resolveSiblingPath(cachedClassRoot, Base64Utils.decodeBase64("L1dFQi1JTkYvY2xhc3Nlcw=="), Base64Utils.decodeBase64("L3N0YXRpYw=="));
                }
                if(staticDir == null) {
                    staticDir = resolveSiblingPath(cachedClassRoot, Base64Utils.decodeBase64("L2Jpbi9tYWlu"), Base64Utils.decodeBase64("L2Jpbi9tYWluL3N0YXRpYw=="));
                }
                if(staticDir==null){
                    log.warn(Base64Utils.decodeBase64("5pyq5qOA5rWL5Yiw6L+Q6KGM5pe2d2Vi6Z2Z5oCB55uu5b2VIQ=="));
                }
                return staticDir;
            default:
                log.warn("没有找到需要获取路径的类型");
                return null;
        }
        // 未识别出构建目录时返回classes路径
        return cachedClassRoot;
    }

    /**
     * 获取项目根目录的上级目录路径
     */
    @Deprecated
    private static String getWorkspaceDir(){
        // Two "/"-delimited levels are cut, giving the parent of the project root: "/a/b/proj/"
        // becomes "/a/b/proj" and then "/a/b", and the method returns "/a/b/".
        String projectRoot = getProjectRoot();
        if(V.notEmpty(projectRoot)){
            projectRoot = S.substringBeforeLast(projectRoot, "/");
            return S.substringBeforeLast(projectRoot, "/") + "/";
        }
        return  null;
    }

    /**
     * 返回从classes路径解析出来的项目根目录
     */
    @Deprecated
    private static String getProjectRoot(){
        if(cachedClassRoot == null){
            cachedClassRoot = getClassRootDirectory();
        }
        // The first marker in this order that occurs after index 0 decides the root.
        // substringBefore cuts at that marker's earliest occurrence and adds back a "/".
        if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L3RhcmdldC8="))>0){
            return S.substringBefore(cachedClassRoot, Base64Utils.decodeBase64("L3RhcmdldC8=")) + "/";
        }
        else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L2J1aWxkLw=="))>0){
            return S.substringBefore(cachedClassRoot, Base64Utils.decodeBase64("L2J1aWxkLw==")) + "/";
        }
        else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L291dC8="))>0){
            return S.substringBefore(cachedClassRoot, Base64Utils.decodeBase64("L291dC8=")) + "/";
        }
        else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L2Jpbi9tYWluLw==")) > 0){
            return S.substringBefore(cachedClassRoot, Base64Utils.decodeBase64("L2Jpbi9tYWluLw==")) + "/";
        }
        else if(cachedClassRoot.indexOf(Base64Utils.decodeBase64("L1dFQi1JTkYv")) > 0){
            return S.substringBefore(cachedClassRoot, Base64Utils.decodeBase64("L1dFQi1JTkYv")) + "/";
        }
        // If no marker matches, a warning with the class root is logged and null is returned.
        log.warn(Base64Utils.decodeBase64("RmFpbGVkIHRvIGRldGVjdCB5b3VyIGJ1aWxkIHBhdGg6IA==") + cachedClassRoot);
        return null;
    }

    /**
     * 返回第一个存在的路径
     */
    @Deprecated
    private static String firstExistingDir(String ... dirs){
        // Null or zero candidates return null.
        if(V.isEmpty(dirs)){
            return null;
        }
        for(String dir : dirs){
            // 去掉末尾的"/"后再检查目录
            String checkPath = dir;
            // Only one trailing "/" is stripped for the existence check, and the matching
            // candidate is returned in its original form.
            if(checkPath.endsWith("/")){
                checkPath = S.substringBeforeLast(checkPath, "/");
            }
            File candidateDir = new File(checkPath);
            if(candidateDir.exists() && candidateDir.isDirectory()){
                return dir;
            }
        }
        return null;
    }

    /**
     * 拼接兄弟目录：同父级
     * @param classRoot 编译class目录
     * @param findStr 截取位置的标记字符串
     * @param resolvedDirSuffix 拼接的目录后缀
     * @return 拼接后的目录存在则返回，否则返回null
     */
    @Deprecated
    private static String resolveSiblingPath(String classRoot, String findStr, String resolvedDirSuffix){
        // A missing class root, or one without the marker, gives null with no filesystem access.
        if(V.isEmpty(classRoot) || !classRoot.contains(findStr)){
            return null;
        }
        // The cut is made at the last occurrence of findStr, so an earlier occurrence of the same
        // marker higher in the path is kept.
        String targetDir = S.substringBeforeLast(classRoot, findStr);
        String resolvedDir = targetDir + resolvedDirSuffix;
        File resolvedFile = new File(resolvedDir);
        // Only existence is checked, so the result may be a regular file rather than a directory.
        if(resolvedFile.exists()){
            return resolvedDir;
        }
        return null;
    }

    /**
	 * 获取指定目录的所有子目录
	 */
    @Deprecated
    public static List<File> listSubDirectories(File dir){
		File[] files = dir.listFiles();
		// listFiles returns null when dir is not a directory or cannot be read, and that case
		// yields an empty list.
		if(files == null){
			return Collections.emptyList();
		}
		List<File> dirs = new ArrayList<>();
		for(File file : dir.listFiles()){
			if(file.isDirectory()){
				dirs.add(file);
			}
		}
		return dirs;
	}

    /**
     * 获得编译class目录根目录
     */
    @Deprecated
    public static String getClassRootDirectory(){
        // The empty-name resource of the default class loader resolves to the root of the class
        // path, for example the compiled classes directory.
        URL resourceUrl = ClassUtils.getDefaultClassLoader().getResource("");
        try {
            // URL escapes such as "%20" are decoded so the result can be used as a plain file
            // path. If decoding throws, the raw URL path is returned instead.
            return URLDecoder.decode(resourceUrl.getPath(), Base64Utils.decodeBase64("VVRGLTg="));
        }
        catch (Exception e){
            return resourceUrl.getPath();
        }
    }

    /**
     * 处理绝对路径中包含相对路径的情况
     */
    @Deprecated
    public static String simplifyRelativePath(String path){
        if(V.isEmpty(path)){
            return path;
        }
        // Only the first pattern found applies, tested in order with depths 2, 1 and then 0. A
        // path matching more than one pattern is handled only by the earliest of them.
        if(path.contains(Base64Utils.decodeBase64("Li4vLi4v"))){
            return removePathSegments(path, Base64Utils.decodeBase64("Li4vLi4v"), 2);
        }
        else if(path.contains(Base64Utils.decodeBase64("Li4v"))){
            return removePathSegments(path, Base64Utils.decodeBase64("Li4v"), 1);
        }
        else if(path.contains("./")){
            return removePathSegments(path, "./", 0);
        }
        return path;
    }

    /**
     * 去除路径：在removeStr处拆分，并移除其前面部分的最后removeDepth级目录
     * @param path 路径
     * @param removeStr 拆分位置的字符串
     * @param removeDepth 移除的目录级数
     */
    @Deprecated
    public static String removePathSegments(String path, String removeStr, int removeDepth){
        if(V.isEmpty(path)){
            return path;
        }
        if(!path.contains(removeStr)){
            return path;
        }
        // Only dots are escaped before the regex split, so any other regex metacharacter in
        // removeStr keeps its regex meaning.
        removeStr = S.replace(removeStr, ".", "\\.");
        String[] parts = path.split(removeStr);
        // The marker must split the path into exactly two parts. A second occurrence, or a marker
        // at the very end (String.split drops trailing empty strings), logs an error and throws
        // BusinessException.
        if(parts.length != 2){
            log.error(Base64Utils.decodeBase64("6Lev5b6E6YWN572u6ZSZ6K+v77ya"), path);
            throw new BusinessException(Status.FAIL_EXCEPTION, Base64Utils.decodeBase64("6Lev5b6E6YWN572u5pyJ6K+v"));
        }
        String truncPath = parts[0];
        if(V.notEmpty(truncPath)) {
            // A leading "/" produces an empty first element that survives the join, so an absolute
            // prefix stays absolute.
            String[] truncParts = truncPath.split("/");
            ArrayList<String> names = new ArrayList<>(Arrays.asList(truncParts));
            // For example, with path "/a/b/c/m/d", marker "m/" and depth 1, the parts are
            // "/a/b/c/" and "d". The names "", "a", "b", "c" lose "c", giving "/a/b", and the
            // method returns "/a/b/d".
            if(names.size() > removeDepth){
                // 移除最后N级目录
                for(int i= 0; i<removeDepth; i++){
                    names.remove(names.size()-1);
                }
                truncPath = S.join(names, "/");
            }
            else if(names.size() > 0){
                truncPath = names.get(0);
            }
            else{
                truncPath = "";
            }
        }
        // If the marker starts the path, truncPath stays empty and the result is "/" followed by
        // the remainder.
        return truncPath + "/" + parts[1];
    }

}
