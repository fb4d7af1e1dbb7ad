package com.valrirex.devtools.generator;

import com.valrirex.core.util.V;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class ApiResult implements Serializable {
    private static final long serialVersionUID = 1111100110001101011L;

    private String errorMsg;
    private String code;
    private SqlExecuteAction executeSqlAction;
    private ModifyJavaAction modifyJavaAction;
    private TableExtConfig createMiddleAction;
    private List<GenerateFileAction> generateFileActions;
    private Map<String, List<ApiPermission>> frontendPermissionApiListMap;
    private List<ResultCommandModel> resultCommandModelList;

    @Deprecated
    public boolean hasSqlStatements() {
        return executeSqlAction != null && V.notEmpty(executeSqlAction.getStmts());
    }

    @Deprecated
    public boolean hasModifyJavaAction() {
        return this.modifyJavaAction != null;
    }

    @Deprecated
    public String toCodeString() {
        return GenerateFileHelper.buildSqlScript(this, null);
    }

    @Deprecated
    public String toCodeString(Set<String> ignoreFileKeys) {
        return GenerateFileHelper.buildSqlScript(this, ignoreFileKeys);
    }

    @Deprecated
    public void resolveFilePaths(Map<String, String> key2PathMap, GenerateContext context) {
        GenerateFileHelper.resolvePaths(this, key2PathMap, context);
    }

    @Deprecated
    public void resolveFilePaths(GenerateContext context) {
        GenerateFileHelper.resolvePaths(this, context);
    }

    @Deprecated
    public void resolveFilePaths() {
        GenerateFileHelper.resolvePaths(this);
    }

    @Deprecated
    public void applyModel(GenerateContext context) {
        GenerateFileHelper.dispatchGenerateFiles(this, context);
    }

    // getter
    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCode() {
        return code;
    }

    public SqlExecuteAction getExecuteSqlAction() {
        return executeSqlAction;
    }

    public ModifyJavaAction getModifyJavaAction() {
        return modifyJavaAction;
    }

    public TableExtConfig getCreateMiddleAction() {
        return createMiddleAction;
    }

    public List<GenerateFileAction> getGenerateFileActions() {
        return generateFileActions;
    }

    public Map<String, List<ApiPermission>> getFrontendPermissionApiListMap() {
        return frontendPermissionApiListMap;
    }

    public List<ResultCommandModel> getResultCommandModelList() {
        return resultCommandModelList;
    }

    // setter
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExecuteSqlAction(SqlExecuteAction executeSqlAction) {
        this.executeSqlAction = executeSqlAction;
    }

    public void setModifyJavaAction(ModifyJavaAction modifyJavaAction) {
        this.modifyJavaAction = modifyJavaAction;
    }

    public void setCreateMiddleAction(TableExtConfig createMiddleAction) {
        this.createMiddleAction = createMiddleAction;
    }

    public void setGenerateFileActions(List<GenerateFileAction> generateFileActions) {
        this.generateFileActions = generateFileActions;
    }

    public void setFrontendPermissionApiListMap(Map<String, List<ApiPermission>> frontendPermissionApiListMap) {
        this.frontendPermissionApiListMap = frontendPermissionApiListMap;
    }

    public void setResultCommandModelList(List<ResultCommandModel> resultCommandModelList) {
        this.resultCommandModelList = resultCommandModelList;
    }
}
