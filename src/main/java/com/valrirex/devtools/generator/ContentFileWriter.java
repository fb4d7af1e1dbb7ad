package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 内容文件生成器
 *
 */
@Deprecated
public class ContentFileWriter {
    private static final Logger log = LoggerFactory.getLogger(ContentFileWriter.class);


    /***
     * 将配置中的内容写入其指定路径的文件，失败时返回提示信息
     */
    @Deprecated
    public static String writeContent(GenerateFileAction fileAction) {
        if (fileAction.getPath() == null) {
            return null;
        }
        String dirPath = S.substring(fileAction.getPath(), 0, fileAction.getPath().lastIndexOf("/"));
        try {
            FileUtils.forceMkdir(new File(dirPath));
            FileUtils.writeStringToFile(new File(fileAction.getPath()), fileAction.getContent(), "UTF-8");
            return null;
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("5YaZ5YWl5paH5Lu2IHt9IOWksei0pToge30="), fileAction.getPath(), e.getMessage());
            return fileAction.getPath() + Base64Utils.decodeBase64("IOWGmeWFpeWksei0pQ==");
        }
    }



}
