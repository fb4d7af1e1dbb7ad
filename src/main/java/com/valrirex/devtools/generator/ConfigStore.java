package com.valrirex.devtools.generator;

import java.util.List;

/**
 * This converts and persists Panel results built from stored requests, payloads or export
 * requests.
 */
@Deprecated
public interface ConfigStore {

    /**
     * 生成面板代码
     * @param exportRequest
     * @return
     * @throws Exception
     */
    @Deprecated
    String generatePanelCode(ExportRequest exportRequest) throws Exception;

    /**
     * 保存面板配置
     * @param storageRequest
     * @return
     */
    @Deprecated
    Panel savePanelConfig(ClassStorageRequest storageRequest);

    /**
     * 保存面板配置
     * @param configPayload
     * @return
     */
    @Deprecated
    Panel savePanelConfig(ConfigPayload configPayload);

    /**
     * 保存面板
     * @param exportRequest
     * @return
     */
    @Deprecated
    Panel savePanel(ExportRequest exportRequest, boolean createAbstractPanel);

    /**
     * 解密面板数据
     */
    @Deprecated
    void decryptPanel(Panel panel);

    /**
     * 批量解密面板数据
     */
    @Deprecated
    void decryptPanels(List<Panel> panelList);
}
