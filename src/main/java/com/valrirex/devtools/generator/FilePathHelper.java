package com.valrirex.devtools.generator;

import java.io.File;

/**
 * 文件路径解析类
 *
 */
@Deprecated
public class FilePathHelper {

    /**
     * 返回默认的磁盘路径
     * @param relativePath 相对路径，会拼接到baseDir后获取文件磁盘路径
     * @return
     */
    @Deprecated
    public static String resolvePath(String relativePath) {
        String baseDir = joinWithUserDir(Base64Utils.decodeBase64("LnZhbHJpcmV4")) + File.separator;
        if(relativePath != null) return baseDir + relativePath;
        return baseDir;
    }

    /**
     * 拼接路径
     * @param path
     * @return
     */
    @Deprecated
    private static String joinWithUserDir(String path) {
        String userDir = System.getProperty(Base64Utils.decodeBase64("dXNlci5ob21l"));
        if(userDir.endsWith(File.separator)) {
            return userDir + path;
        }
        return userDir + File.separator + path;
    }
}
