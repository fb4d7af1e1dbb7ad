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
                log.warn(Base64Utils.decodeBase64("5omn6KGM5YmN56uvbGludOW8guW4uA=="), e);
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
        String projectDir = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.VIEW);
        if(V.isEmpty(projectDir) || V.isEmpty(files)){
            return;
        }
        String configFilePath = projectDir + Base64Utils.decodeBase64("cGFja2FnZS5qc29u");
        File configFile = new File(configFilePath);
        if(!configFile.exists()){
            return;
        }

        String dependencyDirPath = projectDir + Base64Utils.decodeBase64("bm9kZV9tb2R1bGVz");
        File dependencyDir = new File(dependencyDirPath);
        if(!dependencyDir.exists()){
            log.warn(Base64Utils.decodeBase64("5YmN56uv6aG555uu5pyq5a6J6KOF5L6d6LWWKG5vZGVfbW9kdWxlcynvvIzot7Pov4dsaW50"));
            return;
        }

        // 选择脚本
        String command = Base64Utils.decodeBase64("bnBtIHJ1biBsaW50IC0t");
        String configContent = FileUtils.readFileToString(configFile, "UTF-8");
        if(V.notEmpty(configContent) && !configContent.contains(Base64Utils.decodeBase64("ImxpbnQi"))){
            command = Base64Utils.decodeBase64("bnB4IGVzbGludCAtLWZpeA==");
        }

        List<String> coveredFiles = new ArrayList<>();
        for(String file : files){
            if(file.contains(Base64Utils.decodeBase64("L3NyYy8=")) || !file.startsWith(Base64Utils.decodeBase64("c3JjLw=="))){
                file = S.substringAfter(file, Base64Utils.decodeBase64("c3JjLw=="));
                file = Base64Utils.decodeBase64("c3JjLw==") + file;
            }

            coveredFiles.add(file);
        }

        String projectType = CodegenHelper.parseViewType(configFile);
        if(Base64Utils.decodeBase64("YW50ZHY=").equals(projectType)){
            coveredFiles.add(Base64Utils.decodeBase64("c3JjL2NvbmZpZy9yb3V0ZXIuY29uZmlnLmpz"));
        }else{
            coveredFiles.add(Base64Utils.decodeBase64("c3JjL3JvdXRlci9pbmRleC5qcw=="));
        }

        if(V.notEmpty(coveredFiles)){
            command += " " + S.join(coveredFiles, " ");
        }

        ProcessBuilder processBuilder = null;
        String osName = System.getProperty(Base64Utils.decodeBase64("b3MubmFtZQ=="));
        if(S.containsIgnoreCase(osName, Base64Utils.decodeBase64("d2lu"))){
            List<String> args = Arrays.asList(Base64Utils.decodeBase64("Y21k"), "/c", command);
            processBuilder = new ProcessBuilder(args);
        }
        else {
            List<String> args = Arrays.asList(Base64Utils.decodeBase64("c2g="), "-c", command);
            processBuilder = new ProcessBuilder(args);
        }

        File projectDirFile = new File(projectDir);
        Process process = null;
        try {
            processBuilder.directory(projectDirFile);
            processBuilder.inheritIO();
            process = processBuilder.start();
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                log.warn(Base64Utils.decodeBase64("5YmN56uvbGludOaJp+ihjOacquaIkOWKnw=="));
            }
        }
        catch (Exception e){
            log.warn(Base64Utils.decodeBase64("5omn6KGM5YmN56uvbGludOW8guW4uDoge30="), e.getMessage());
        }
        finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
