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
                log.warn(Base64Utils.decodeBase64(""), e);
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
        String configFilePath = projectDir + Base64Utils.decodeBase64("");
        File configFile = new File(configFilePath);
        if(!configFile.exists()){
            return;
        }

        String dependencyDirPath = projectDir + Base64Utils.decodeBase64("");
        File dependencyDir = new File(dependencyDirPath);
        if(!dependencyDir.exists()){
            log.warn(Base64Utils.decodeBase64(""));
            return;
        }

        // 选择脚本
        String command = Base64Utils.decodeBase64("");
        String configContent = FileUtils.readFileToString(configFile, "UTF-8");
        if(V.notEmpty(configContent) && !configContent.contains(Base64Utils.decodeBase64(""))){
            command = Base64Utils.decodeBase64("");
        }

        List<String> coveredFiles = new ArrayList<>();
        for(String file : files){
            if(file.contains(Base64Utils.decodeBase64("")) || !file.startsWith(Base64Utils.decodeBase64(""))){
                file = S.substringAfter(file, Base64Utils.decodeBase64(""));
                file = Base64Utils.decodeBase64("") + file;
            }

            coveredFiles.add(file);
        }

        String projectType = CodegenHelper.parseViewType(configFile);
        if(Base64Utils.decodeBase64("").equals(projectType)){
            coveredFiles.add(Base64Utils.decodeBase64(""));
        }else{
            coveredFiles.add(Base64Utils.decodeBase64(""));
        }

        if(V.notEmpty(coveredFiles)){
            command += " " + S.join(coveredFiles, " ");
        }

        ProcessBuilder processBuilder = null;
        String systemProperty = System.getProperty(Base64Utils.decodeBase64(""));
        if(S.containsIgnoreCase(systemProperty, Base64Utils.decodeBase64(""))){
            List<String> args = Arrays.asList(Base64Utils.decodeBase64(""), "/c", command);
            processBuilder = new ProcessBuilder(args);
        }
        else {
            List<String> args = Arrays.asList(Base64Utils.decodeBase64(""), "-c", command);
            processBuilder = new ProcessBuilder(args);
        }

        File projectDirFile = new File(projectDir);
        Process process = null;
        try {
            processBuilder.directory(projectDirFile);
            process = processBuilder.start();
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                log.warn(Base64Utils.decodeBase64(""));
            }
        }
        catch (Exception e){
            log.warn(Base64Utils.decodeBase64(""), e.getMessage());
        }
        finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
