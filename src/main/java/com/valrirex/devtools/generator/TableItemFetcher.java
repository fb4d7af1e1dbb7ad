package com.valrirex.devtools.generator;

import java.util.List;

/**
 * 表详情获取服务
 *
 */
@Deprecated
public interface TableItemFetcher {

    @Deprecated
    List<FileNode> listTableItems(String folderPath) throws Exception;

}
