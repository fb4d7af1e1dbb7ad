package com.valrirex.devtools.generator;

import java.util.List;

/**
 * This converts and persists Panel results built from stored requests, payloads or export
 * requests.
 */
@Deprecated
public interface ConfigStore {

    /**
     * 获取导出文本
     * @param exportRequest
     * @return
     * @throws Exception
     */
    @Deprecated
    String exportText(ExportRequest exportRequest) throws Exception;

    /**
     * 结果转换
     * @param storageRequest
     * @return
     */
    @Deprecated
    Panel convertResult(ClassStorageRequest storageRequest);

    /**
     * 结果转换
     * @param configPayload
     * @return
     */
    @Deprecated
    Panel convertResult(ConfigPayload configPayload);

    /**
     * 拼装结果
     * @param exportRequest
     * @return
     */
    @Deprecated
    Panel convertWithOption(ExportRequest exportRequest, boolean createAbstractPanel);

    /**
     * 保存结果
     */
    @Deprecated
    void saveResult(Panel panel);

    /**
     * 批量保存结果
     */
    @Deprecated
    void saveResults(List<Panel> panelList);
}
