/*
 * Generates code through a remote command API and stores panel settings through an entity service,
 * keeping stored text fields encrypted. generatePanelCode sends the export request first. For each
 * command model that comes back, it builds a follow-up request and merges the returned file
 * actions into one list. It then fills in placeholder panel paths and passes frontend file paths
 * to the view command runner. The save methods either update a matching Panel or create one,
 * writing encrypted data, and the decrypt methods reverse that in place on loaded panels.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.Encryptor;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * 代码生成远程接口Service
 */
@Primary
@Service
@Deprecated
public class PanelGenerateServiceImpl implements ConfigStore {

    private static final Logger log = LoggerFactory.getLogger(PanelGenerateServiceImpl.class);

    // 加密密钥
    public static final String CRYPT_KEY = Base64Utils.decodeBase64("ZGlhb2Jhb2xl");

    // Panel默认路径
    public static final String DEFAULT_PATH = Base64Utils.decodeBase64("cGxhY2Vob2xkZXI=");

    /**
     * 元数据的server
     */
    @Autowired
    private DevToolsService metadataService;
    /**
     * 实体类表的server
     */
    @Autowired
    private EntityQueryService panelEntityService;
    /**
     * 处理前端生成文件路径的service
     */
    @Autowired
    private ViewCommandRunner viewCommandRunner;

    /**
     * Returns a text message or null. If the result's error message contains either of two fixed
     * substrings, that message is returned. Otherwise the rendered code string is returned when it
     * is not empty, and null when it is. A BusinessException is thrown when the first call gives
     * no result or no file actions.
     */
    @Override
    @Deprecated
    public String generatePanelCode(ExportRequest codeExportRequest) throws Exception {
        // The version and the upper-cased project type go onto the request before it is wrapped,
        // and every follow-up request below reuses the same request object.
        codeExportRequest.setVersion(DevToolsConstants.getVersion());
        String type = CodegenHelper.detectProjectType();
        codeExportRequest.setProjectType(S.upperCase(type));
        ApiRequest<EntityMeta, ExportRequest, ?, ?, ?> apiRequest = new ApiRequest<>().withDefaultClientConfig().withQueryMapDto(codeExportRequest);
        ApiResult result = null;
        try {
            result = RemoteApi.submitCommand(apiRequest);
        } catch (Exception e) {
            // A failed first submit is only logged, so result stays null and the emptiness check
            // below turns it into a BusinessException.
            log.error(Base64Utils.decodeBase64("5Yid5aeL5Luj56CB5aSx6LSlOiB7fQ=="), e.getMessage());
        }
        if (V.isEmpty(result)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("55Sf5oiQ5Luj56CB5aSx6LSl77yM6K+36YeN6K+V77yB"));
        }
        // Follow-up actions are appended to this list by addAll, so the list from the first result
        // is also the one returned in the end.
        List<GenerateFileAction> fileActions = result.getGenerateFileActions();
        if (V.isEmpty(fileActions)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("55Sf5oiQ5p6E5bu65Luj56CB5aSx6LSl77yB"));
        }
        // 是否存在需要模型融合
        if (V.notEmpty(result.getResultCommandModelList())) {
            for (ResultCommandModel resCommandModel : result.getResultCommandModelList()) {
                GenerateConfig genConfig = resCommandModel.getModelInfo();
                EntityMeta entityMeta = null;
                // When the effect panel equals this fixed value, no table is loaded and entityMeta
                // stays null, so that follow-up carries a null model object.
                if (V.notEquals(resCommandModel.getEffectPanel(), Base64Utils.decodeBase64("c3RhdGlzdGljYWxDaGFydA=="))) {
                    // 加载表信息
                    TableInfo tableInfo = CodegenHelper.loadTableInfo(genConfig.getTableName());
                    // 获取主键字段
                    ColumnInfo primaryColumn = metadataService.getPrimaryKeyColumn(genConfig.getTableName());
                    genConfig.setPrimaryColumn(primaryColumn);
                    // The primary column has already been set on genConfig before this check, so
                    // it is set even for a model that is skipped because its table is missing.
                    if (V.isEmpty(tableInfo)) {
                        log.warn(Base64Utils.decodeBase64("e30g6KGo5LiN5a2Y5Zyo"), genConfig.getTableName());
                        continue;
                    }
                    entityMeta = CodegenHelper.buildModelTemplate(tableInfo, metadataService);
                    genConfig.setModule(tableInfo.getModule());
                }
                ApiRequest<EntityMeta, ExportRequest, List<GenerateFileAction>, GenerateConfig, String> followUpRequest = new ApiRequest<>().withDefaultClientConfig().withQueryMapDto(codeExportRequest);
                List<GenerateFileAction> modifyActionList = CodegenHelper.buildGeneratedFiles(genConfig, resCommandModel.getModifyList());
                // The first fixed command is chosen only when modifyActionList is empty and the
                // effect panel equals the value tested above. For example, that panel with two
                // modify actions still gets the second command, as does any other panel.
                followUpRequest.setModelObject(entityMeta).setAdditionalObj1(modifyActionList).setAdditionalObj2(genConfig).setAdditionalObj3(resCommandModel.getEffectPanel()).
                        setCommand(V.isEmpty(modifyActionList) && V.equals(resCommandModel.getEffectPanel(), Base64Utils.decodeBase64("c3RhdGlzdGljYWxDaGFydA==")) ? Base64Utils.decodeBase64("SU5JVA==") : Base64Utils.decodeBase64("VVBEQVRF"));
                // A null follow-up result is ignored. A non-null one replaces result, so the
                // message and error checks below read the last non-null follow-up, while its file
                // actions add to the merged list.
                ApiResult followUpResult = RemoteApi.submitListRequest(followUpRequest);
                if (followUpResult != null) {
                    result = followUpResult;
                    fileActions.addAll(result.getGenerateFileActions());
                }
            }
        }
        // Panel中Path为占位符，需替换为实际路径
        fixPanelPaths(fileActions, codeExportRequest);
        // The merged list is put back on the final result before toCodeString renders the message.
        result.setGenerateFileActions(fileActions);
        result.applyModel(null);
        String message = result.toCodeString();
        // 收集前端文件的相对路径并交给前端处理service
        String basePath = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.VIEW);
        // Only FRONTEND actions are kept, and each path has basePath replaced by an empty string.
        List<String> relativePaths = fileActions.stream().filter(action -> V.equals(action.getGenerateType(), ModelOrigin.FRONTEND)).map(GenerateFileAction::getPath).map(path -> S.replace(path, basePath, "")).collect(Collectors.toList());
        // This runs before either return below, so frontend paths are handed over even when an
        // error message is returned.
        viewCommandRunner.runAsync(relativePaths);
        if (V.notEmpty(result.getErrorMsg()) && (result.getErrorMsg().contains("\u767b\u5f55") || result.getErrorMsg().contains("\u8d26\u53f7"))) {
            log.warn(result.getErrorMsg());
            return result.getErrorMsg();
        }
        if (V.notEmpty(message)) {
            log.warn(message);
            return message;
        }
        return null;
    }

    /**
     * A table name equal to MODULE_PAGE_KEY marks a generation self-store: it is saved even
     * without a storage version and named by its class label. Otherwise a missing storage version
     * returns null and nothing is saved. A row is matched on code, FRONTEND_ROOT_KEY project type
     * and name, then updated or created.
     */
    @Override
    @Deprecated
    public Panel savePanelConfig(ClassStorageRequest storageRequest) {
        // 非代码生成自存储请求且无版本时不存储
        boolean isGenerateStorage = DevToolsConstants.MODULE_PAGE_KEY.equals(storageRequest.getTableName());
        if (V.isEmpty(storageRequest.getStorageVersion()) && !isGenerateStorage) {
            return null;
        }
        String panelName = isGenerateStorage ? storageRequest.getClassLabel() : storageRequest.getStorageVersion();
        Panel panel = panelEntityService.getSingleEntity(Wrappers.<Panel>lambdaQuery().eq(Panel::getPanelCode, storageRequest.getTableName()).eq(Panel::getProjectType, DevToolsConstants.FRONTEND_ROOT_KEY).eq(Panel::getPanelName, panelName));
        if (panel == null) {
            panel = new Panel();
        }
        // File name and directory always get DEFAULT_PATH, and config is encrypted through
        // encryptData before it is stored.
        panel.setPanelCode(storageRequest.getTableName()).setFileName(DEFAULT_PATH).setDirPath(DEFAULT_PATH).setPanelName(panelName).setProjectType(DevToolsConstants.FRONTEND_ROOT_KEY).setConfigData(encryptData(storageRequest.getConfig()));
        // An id on the found panel means update, while a freshly built Panel has no id and is
        // created.
        if (V.notEmpty(panel.getId())) {
            panelEntityService.updateEntity(panel);
        } else {
            panelEntityService.createEntity(panel);
        }
        return panel;
    }

    /**
     * Works like the other overload, but a storage version is always required, that version is the
     * panel name, and the project type is MODULE_CRUD_FRONTEND_KEY.
     */
    @Override
    @Deprecated
    public Panel savePanelConfig(ConfigPayload configPayload) {
        if (V.isEmpty(configPayload.getStorageVersion())) {
            return null;
        }
        Panel panel = panelEntityService.getSingleEntity(Wrappers.<Panel>lambdaQuery().eq(Panel::getPanelCode, configPayload.getTableName()).eq(Panel::getProjectType, DevToolsConstants.MODULE_CRUD_FRONTEND_KEY).eq(Panel::getPanelName, configPayload.getStorageVersion()));
        if (panel == null) {
            panel = new Panel();
        }
        panel.setPanelCode(configPayload.getTableName()).setFileName(DEFAULT_PATH).setDirPath(DEFAULT_PATH).setPanelName(configPayload.getStorageVersion()).setProjectType(DevToolsConstants.MODULE_CRUD_FRONTEND_KEY).setConfigData(encryptData(configPayload.getConfig()));
        if (V.notEmpty(panel.getId())) {
            panelEntityService.updateEntity(panel);
        } else {
            panelEntityService.createEntity(panel);
        }
        return panel;
    }

    /**
     * With a panelId, the loaded panel is overwritten and updated. Without one, a new panel is
     * created, and then every other panel with the same name and code is deleted, whatever its
     * project type.
     */
    @Override
    @Deprecated
    public Panel savePanel(ExportRequest exportRequest, boolean createAbstractPanel) {
        Panel newPanel = new Panel();
        if (V.notEmpty(exportRequest.getPanelId())) {
            newPanel = panelEntityService.getEntity(exportRequest.getPanelId());
        }
        newPanel.setPanelName(exportRequest.getName()).setPanelCode(exportRequest.getCode()).setDirPath(exportRequest.getDirPath()).setFileName(exportRequest.getFileName()).setProjectType(exportRequest.getProjectType());
        // 参数面板存储
        newPanel.setParamData(encryptData(exportRequest.getParamData())).setEventData(encryptData(exportRequest.getEventData())).setMethodsData(encryptData(exportRequest.getMethodsData()))
                .setConfigData(encryptData(exportRequest.getConfig()));
        // 如果是抽象组件，特殊标记
        if (createAbstractPanel) {
            // Set after the request's project type, so abstract panels always carry
            // ABSTRACT_PANEL.
            newPanel.setProjectType(Panel.ABSTRACT_PANEL);
        }
        if (V.notEmpty(exportRequest.getPanelId())) {
            panelEntityService.updateEntity(newPanel);
        } else {
            panelEntityService.createEntity(newPanel);
            List<Panel> panelList = panelEntityService.getEntityList(Wrappers.<Panel>lambdaQuery().eq(Panel::getPanelName, exportRequest.getName()).eq(Panel::getPanelCode, exportRequest.getCode()));
            // The id is read after createEntity, and when it is empty no panels are deleted.
            Long currentId = newPanel.getId();
            if (V.notEmpty(panelList) && V.notEmpty(currentId)) {
                List<Panel> deleteList = panelList.stream().filter(item -> !V.equals(currentId, item.getId())).collect(Collectors.toList());
                if (V.notEmpty(deleteList)) {
                    panelEntityService.deleteEntities(deleteList);
                }
            }
        }
        return newPanel;
    }

    @Override
    @Deprecated
    public void decryptPanel(Panel panel) {
        if (panel == null) {
            return;
        }
        panel.setParamData(decryptData(panel.getParamData()));
        panel.setEventData(decryptData(panel.getEventData()));
        panel.setMethodsData(decryptData(panel.getMethodsData()));
        panel.setConfigData(decryptData(panel.getConfigData()));
    }

    @Override
    @Deprecated
    public void decryptPanels(List<Panel> panelList) {
        if (V.isEmpty(panelList)) {
            return;
        }
        for (Panel panel : panelList) {
            decryptPanel(panel);
        }
    }

    /**
     * 填充所有GenerateConfig中的路径字段,如果出现没填写路径，兜底前端Panel路径
     *
     * @param fileActions 待替换路径的生成文件列表
     * @param exportRequest 导出请求
     */
    @Deprecated
    private void fixPanelPaths(List<GenerateFileAction> fileActions, ExportRequest exportRequest) {
        if (V.isEmpty(fileActions)) {
            return;
        }
        for (GenerateFileAction fileAction : fileActions) {
            if (V.isEmpty(fileAction.getVariableCodePath())) {
                continue;
            }
            if (fileAction.getVariableCodePath().contains(Panel.DEFAULT_PANEL_PATH)) {
                if (V.notEmpty(exportRequest.getDirPath())) {
                    fileAction.setPath(S.replace(fileAction.getPath(), Panel.DEFAULT_PANEL_PATH, exportRequest.getDirPath()));
                    fileAction.setVariableCodePath(S.replace(fileAction.getVariableCodePath(), Panel.DEFAULT_PANEL_PATH, exportRequest.getDirPath()));
                } else {
                    // 目录为空时，由生成路径推出目录
                    exportRequest.setDirPath(S.replace(fileAction.getVariableCodePath(), Base64Utils.decodeBase64("JHtvdXRwdXRQYXRoVmlld30v"), ""));
                }
            }
        }
    }

    /**
     * 加密数据
     *
     * @param data 原数据
     * @return 加密后的数据
     */
    @Deprecated
    private String encryptData(String data) {
        // Empty input is returned unchanged. Otherwise the text is encrypted with a key derived
        // from CRYPT_KEY using the D and TEXT weights. A result of 10 or more characters then gets
        // a second swap with the INPUT and TEXTAREA weights.
        if (V.isEmpty(data)) {
            return data;
        }
        // 以变换后的密钥加密，足够长时再做一次字符变换
        data = Encryptor.encrypt(data, new String[]{CodeGenUtils.swapChars(CRYPT_KEY, CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.D.name()), CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.TEXT.name()))});
        // The 10-character limit must match the length check in decryptData, or the outer swap
        // would not be undone.
        if (data.length() < 10) {
            return data;
        }
        return CodeGenUtils.swapChars(data, CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.INPUT.name()), CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.TEXTAREA.name()));
    }

    /**
     * 数据解密
     *
     * @param encryptData 加密的数据
     * @return 解密后的数据
     */
    @Deprecated
    private String decryptData(String encryptData) {
        // Values that are empty or contain "{" are returned unchanged. If Encryptor.decrypt throws
        // after the outer swap, the swapped text is returned instead of the input.
        if (V.notEmpty(encryptData) && !encryptData.contains("{")) {
            // 解密失败时忽略异常
            try {
                if (encryptData.length() >= 10) {
                    // Undoes the outer swap by passing the TEXTAREA and INPUT weights in the
                    // opposite order from encryptData.
                    encryptData = CodeGenUtils.swapChars(encryptData, CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.TEXTAREA.name()), CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.INPUT.name()));
                }
                // The key passes the TEXT and D weights in the opposite order from the one
                // encryptData uses.
                encryptData = Encryptor.decrypt(encryptData, new String[]{CodeGenUtils.swapChars(CRYPT_KEY, CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.TEXT.name()), CodeGenUtils.typeWeights.get(CodeGenUtils.CDS.D.name()))});
            } catch (Exception e) {
            }
        }
        return encryptData;
    }

}
