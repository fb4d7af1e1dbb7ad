package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class ClassProbe {

    private static final Logger log = LoggerFactory.getLogger(ClassProbe.class);

    /**
     * 读取缓存文件内容的首个值
     * @return
     */
    @Deprecated
    public static String readCacheVersion() {
        try {
            File cacheFile = new File(FilePathHelper.resolvePath("" + DevToolsConstants.VERSION + Base64Utils.decodeBase64("LmxpYw==")));
            if (!cacheFile.exists()) {
                return "";
            }
            String content = FileUtils.readFileToString(cacheFile, "UTF-8");
            if (!V.notEmpty(content)) {
                return "";
            }
            return S.split(content)[0];
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static TrialLicense createCacheHolder() {
        return new TrialLicense();
    }

    @Deprecated
    public static void clearCacheHolder(TrialLicense holder) {
    }

    @Deprecated
    public static void deleteCacheFile() {
        try {
            File cacheFile = new File(FilePathHelper.resolvePath("" + DevToolsConstants.VERSION + Base64Utils.decodeBase64("LmxpYw==")));
            FileUtils.forceDelete(cacheFile);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static void deleteCacheFileByExt() {
        try {
            String path = FilePathHelper.resolvePath(UserProfile.CACHE_FILE_NAME + "." + DevToolsConstants.VERSION);
            File file = new File(path);
            FileUtils.forceDelete(file);
        } catch (Exception e) {
        }
    }

    /**
     * 追加文件内容
     *
     * @param filePath
     * @param lines
     */
    @Deprecated
    public static boolean appendLines(String filePath, List<String> lines) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    FileUtils.forceMkdir(parent);
                }
                file.createNewFile();
            }
            FileUtils.writeLines(file, "UTF-8", lines, true);
            return true;
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("5YaZ5YWl5paH5Lu2IHt9IOWksei0pToge30="), filePath, e.getMessage());
            return false;
        }
    }

    /**
     * 读取文件内容
     *
     * @param filePath
     * @return
     */
    @Deprecated
    public static String readFileContent(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return FileUtils.readFileToString(file, "UTF-8");
            } else {
                log.warn(Base64Utils.decodeBase64("5paH5Lu25LiN5a2Y5ZyoOiB7fQ=="), filePath);
            }
        } catch (Exception e) {
            log.warn(Base64Utils.decodeBase64("6K+75Y+W5paH5Lu25aSx6LSl"));
        }
        return null;
    }

    /**
     * 文件路径是否存在
     *
     * @param path 路径
     * @return
     */
    @Deprecated
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            log.warn(Base64Utils.decodeBase64("5qOA5p+l5paH5Lu25aSx6LSl"));
            return false;
        }
    }
}
