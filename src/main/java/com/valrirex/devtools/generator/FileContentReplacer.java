/*
 * Rewrites a batch of files. Each existing source path is read as UTF-8 lines, and every line has
 * each map key replaced by its value. The result is written to the target path at the same index,
 * and the source is then deleted unless it is the target itself. A failure on one file is logged
 * and does not stop the loop.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class FileContentReplacer {
    private static final Logger log = LoggerFactory.getLogger(FileContentReplacer.class);

    /**
     * 替换文件内容
     * @param filePathArray 文件路径列表
     * @param targetPathArray 目标文件路径列表(将源文件删除并将内容复制并替换到目标文件)
     * @param modifyContentMap 替换参数
     * @return error, 错误信息
     */
    @Deprecated
    public static String replaceInFiles(String[] filePathArray, String[] targetPathArray, Map<String, String> modifyContentMap){
        // A null source array means there is nothing to do and no error.
        if(filePathArray == null){
            return null;
        }
        String error = null;
        for(int i=0; i< filePathArray.length; i++){
            String filePath = filePathArray[i];
            File oldFile = new File(filePath);
            // A missing source is skipped, but targets still pair with sources by index, so the
            // two arrays must line up.
            if(!oldFile.exists()){
                continue;
            }
            // Fewer targets than sources ends the run early and returns any error so far. With
            // three sources and two targets, only the first two are processed.
            if(targetPathArray.length < i+1){
                return error;
            }
            String targetFilePath = targetPathArray[i];
            try{
                log.info(Base64Utils.decodeBase64("e30gPT4ge30="), filePath, targetFilePath);
                List<String> readLines = FileUtils.readLines(oldFile, "UTF-8");
                List<String> writeLines = new ArrayList<>(readLines.size());
                for(String line : readLines) {
                    // Replacements run in the map's iteration order, each on the previous output.
                    // With a→b and b→c in a HashMap, an a may end up as b or as c.
                    for(Map.Entry<String, String> entry : modifyContentMap.entrySet()){
                        line = S.replace(line, entry.getKey(), entry.getValue());
                    }
                    writeLines.add(line);
                }
                File newFile = new File(targetFilePath);
                // The target is written before the source is deleted. If writing fails, the source
                // is kept; a target that is the source itself is kept too.
                FileUtils.writeLines(newFile, "UTF-8", writeLines);
                // 删除文件
                if (!newFile.getCanonicalFile().equals(oldFile.getCanonicalFile())) {
                    FileUtils.forceDelete(oldFile);
                }
                log.info(Base64Utils.decodeBase64("e30gZG9uZQ=="), filePath);
            }
            catch (Exception e){
                log.error(Base64Utils.decodeBase64("6YeN5ZG95ZCN5paH5Lu25byC5bi4OiB7fQ=="), e.getMessage());
                // Only the last failure's message is kept, because each new error overwrites the
                // one before.
                error = Base64Utils.decodeBase64("6YeN5ZG95ZCN5pON5L2c5byC5bi4IDog")+e.getMessage();
            }
        }
        return error;
    }


}
