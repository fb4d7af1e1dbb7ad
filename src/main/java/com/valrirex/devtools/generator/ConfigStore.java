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
     * @param calcResult
     * @return
     * @throws Exception
     */
    @Deprecated
    String exportText(ExportRequest calcResult) throws Exception;

    /**
     * 结果转换
     * @param storedData
     * @return
     */
    @Deprecated
    Panel convertResult(ClassStorageRequest storedData);

    /**
     * 结果转换
     * @param result2
     * @return
     */
    @Deprecated
    Panel convertResult(ConfigPayload result2);

    /**
     * 拼装结果
     * @param config
     * @return
     */
    @Deprecated
    Panel convertWithOption(ExportRequest config, boolean noLabelMode);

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
