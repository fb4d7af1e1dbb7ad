/*
 * Builds a tree of front-end view directories under the configured view output path. It lists
 * subdirectories, keeps those whose path contains either of two fixed names, and recurses into
 * each one using its path relative to the view root. As the @Primary FileTreeService, it is the
 * implementation Spring injects when several are present.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * 前端文件树实现
 *
 */
@Service
@Primary
@Deprecated
 public class ViewFileTreeService implements FileTreeService{
    private static final Logger log = LoggerFactory.getLogger(ViewFileTreeService.class);
    /**
     * 获取指定子路径下前端Vue文件树
     * @param subPath
     * @return
     * @throws Exception
     */
    @Override
    @Deprecated
     public List<FileNode> listFileNodes(String subPath) throws Exception {
        if(V.isEmpty(subPath)){
            // An empty sub-path falls back to a fixed default relative to the view root.
            subPath = Base64Utils.decodeBase64("c3JjLw==");
        }
        String absViewPath = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.VIEW);
        if(V.isEmpty(absViewPath)){
            return Collections.emptyList();
        }
        // Backslashes become forward slashes so that the prefix stripping below also works on
        // Windows paths.
        if(absViewPath.contains("\\")) {
            absViewPath = S.replace(absViewPath, "\\", "/");
        }
        String absPath = absViewPath + subPath;

        File dir = new File(absPath);
        // Both paths are normalized, which removes ".." segments, so a sub-path that climbs out of
        // the view root, such as "../other", yields an empty list.
        if(!isWithinBase(new File(absViewPath), dir)){
            return Collections.emptyList();
        }
        if(!dir.exists()){
            return Collections.emptyList();
        }
        if(!dir.isDirectory()){
            return Collections.emptyList();
        }
        List<File> dirList = BuildPathResolver.listSubDirectories(dir);
        if(V.isEmpty(dirList)){
            return Collections.emptyList();
        }
        dirList = dirList.stream().filter(o -> {
            String path = o.getAbsolutePath();
            return V.notEmpty(path) && (path.contains(Base64Utils.decodeBase64("dmlld3M=")) || path.contains(Base64Utils.decodeBase64("Y29tcG9uZW50cw==")));
        }).collect(Collectors.toList());
        // 汇总最小粒度的view文件
        List<FileNode> resultList = new ArrayList<>();
        for (File file : dirList) {
            String absolutePath = file.getAbsolutePath();
            if(absolutePath.contains("\\")){
                absolutePath = S.replace(absolutePath, "\\", "/");
            }
            // Adds a leading slash when the base path has one and this path lacks it, so the base
            // prefix can be stripped below.
            if (absViewPath.startsWith("/") && !absolutePath.startsWith("/")) {
                absolutePath = "/" + absolutePath;
            }
            // Example: base "/web/" and directory "/web/src/views" give relative path "src/views",
            // which the recursive call appends to the base again.
            String relativePath = S.replace(absolutePath, absViewPath, "");
            FileNode fileNode = new FileNode();
            // Recursion stops at a directory that has no subdirectories, or none that pass the
            // filter, because that call returns an empty list.
            fileNode.setName(file.getName())
                    .setAbsolutePath(absolutePath)
                    .setRelativePath(relativePath)
                    .setChildren(this.listFileNodes(relativePath));
            resultList.add(fileNode);
        }
        return resultList;
    }

    private static boolean isWithinBase(File baseDir, File target) {
        Path basePath = baseDir.toPath().toAbsolutePath().normalize();
        Path targetPath = target.toPath().toAbsolutePath().normalize();
        return targetPath.startsWith(basePath);
    }
}
