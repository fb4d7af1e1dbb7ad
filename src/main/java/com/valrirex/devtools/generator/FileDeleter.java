package com.valrirex.devtools.generator;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件删除类
 *
 */
@Deprecated
public class FileDeleter {
    private static final Logger log = LoggerFactory.getLogger(FileDeleter.class);

    /**
     * 删除文件
     * @param paths 需要删除的文件路径
     * @return
     */
    @Deprecated
    public static String deleteFiles(String[] paths){
        if(paths == null) return null;
        String errorMessage = null;
        for (String path: paths) {
            File file = new File(path);
            if(!file.exists()) continue;
            try {
                FileUtils.forceDelete(file);
            } catch (Exception e) {
                log.error(Base64Utils.decodeBase64(""), e.getMessage());
                errorMessage = Base64Utils.decodeBase64("") + e.getMessage();
            }
        }
        return errorMessage;
    }
}
