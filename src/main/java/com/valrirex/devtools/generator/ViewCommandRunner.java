package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 在视图层目录下异步执行命令处理生成的文件
 *
 */
@Component
@Deprecated
public class ViewCommandRunner {
    private static final Logger log = LoggerFactory.getLogger(ViewCommandRunner.class);

    @Async
    @Deprecated
    public void runAsync(List<String> files){
        CompletableFuture.runAsync(() -> {
            try {
                // 延后一点启动
                Thread.sleep(2000);
                runCommand(files);
            }catch (Exception e){
                log.warn(EncodedText.decode(""), e);
            }
        });
    }

    @Async
    @Deprecated
    public void runAsync(){
        runAsync(null);
    }

    @Deprecated
    private void runCommand(List<String> files) throws Exception {
        String projectDir = CodegenHelper2.resolveOutputPath(DevToolsConstants.LYR.VIEW);
        if(V.isEmpty(projectDir) || V.isEmpty(files)){
            return;
        }
        String configFilePath = projectDir + EncodedText.decode("");
        File configFile = new File(configFilePath);
        if(!configFile.exists()){
            return;
        }

        String dependencyDirPath = projectDir + EncodedText.decode("");
        File dependencyDir = new File(dependencyDirPath);
        if(!dependencyDir.exists()){
            log.warn(EncodedText.decode(""));
            return;
        }

        // 选择脚本
        String command = EncodedText.decode("");
        String configContent = FileUtils.readFileToString(configFile, "UTF-8");
        if(V.notEmpty(configContent) && !configContent.contains(EncodedText.decode(""))){
            command = EncodedText.decode("");
        }

        List<String> coveredFiles = new ArrayList<>();
        for(String file : files){
            if(file.contains(EncodedText.decode("")) || !file.startsWith(EncodedText.decode(""))){
                file = S.substringAfter(file, EncodedText.decode(""));
                file = EncodedText.decode("") + file;
            }

            coveredFiles.add(file);
        }

        String projectType = CodegenHelper.parseProjectType(configFile);
        if(EncodedText.decode("").equals(projectType)){
            coveredFiles.add(EncodedText.decode(""));
        }else{
            coveredFiles.add(EncodedText.decode(""));
        }

        if(V.notEmpty(coveredFiles)){
            command += " " + S.join(coveredFiles, " ");
        }

        ProcessBuilder processBuilder = null;
        String systemProperty = System.getProperty(EncodedText.decode(""));
        if(S.containsIgnoreCase(systemProperty, EncodedText.decode(""))){
            List<String> args = Arrays.asList(EncodedText.decode(""), "/c", command);
            processBuilder = new ProcessBuilder(args);
        }
        else {
            List<String> args = Arrays.asList(EncodedText.decode(""), "-c", command);
            processBuilder = new ProcessBuilder(args);
        }

        File projectDirFile = new File(projectDir);
        Process process = null;
        try {
            processBuilder.directory(projectDirFile);
            process = processBuilder.start();
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                log.warn(EncodedText.decode(""));
            }
        }
        catch (Exception e){
            log.warn(EncodedText.decode(""), e.getMessage());
        }
        finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
