/*
 * Declares one deprecated lookup that lists the file nodes under a folder path.
 */
package com.valrirex.devtools.generator;

import java.util.List;

/**
 * 文件树获取服务
 *
 */
@Deprecated
public interface FileTreeService {

    @Deprecated
    List<FileNode> listFileNodes(String folderPath) throws Exception;

}
