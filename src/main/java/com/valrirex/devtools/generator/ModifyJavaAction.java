package com.valrirex.devtools.generator;

import java.util.List;

@Deprecated
public class ModifyJavaAction extends BaseConfig2 {
    private static final long serialVersionUID = 1011001001001110111L;
    // 对应文件路径
    private String path;

    // 新增字段
    private List<ColumnInfo> addFields;

    // 删除字段
    private List<ColumnInfo> removeFields;

    // 修改字段
    private List<ColumnInfo> updateFields;

    // 是否字段变更
    private boolean modifyField = false;


    // 新增引用
    private List<ColumnInfo> addReferences;

    // 删除引用
    private List<ColumnInfo> removeReferences;

    // 修改引用
    private List<ColumnInfo> updateReferences;

    // 是否引用变更
    private boolean modifyReference = false;


    // 新增显示字段
    private List<ColumnInfo> addShowFields;

    // 删除显示字段
    private List<ColumnInfo> removeShowFields;

    // 修改显示字段
    private List<ColumnInfo> updateShowFields;

    // 是否显示字段变更
    private boolean modifyShowField = false;


    // 新增自身绑定字段
    private List<ColumnInfo> addSelfBinds;

    // 删除自身绑定字段
    private List<ColumnInfo> removeSelfBinds;

    // 修改自身绑定字段
    private List<ColumnInfo> updateSelfBinds;

    // 是否自身绑定变更
    private boolean modifySelfBind = false;


    // 新增目标绑定
    private List<ColumnInfo> addTargetBinds;

    // 删除目标绑定
    private List<ColumnInfo> removeTargetBinds;

    // 修改目标绑定
    private List<ColumnInfo> updateTargetBinds;

    // 是否目标绑定变更
    private boolean modifyTargetBind = false;


    // 新增字典字段
    private List<ColumnInfo> addDicts;

    // 删除字典字段
    private List<ColumnInfo> removeDicts;

    // 修改字典字段
    private List<ColumnInfo> updateDicts;

    // 是否字典变更
    private boolean modifyDict = false;


    // 新增多对多
    private List<ColumnInfo> addMoreToMores;

    // 删除多对多
    private List<ColumnInfo> removeMoreToMores;

    // 修改多对多
    private List<ColumnInfo> updateMoreToMores;

    // 是否多对多变更
    private boolean modifyMoreToMore = false;

    @Deprecated
    public boolean isUnchanged() {
        return !isModifyField() && !isModifyDict() && !isModifyMoreToMore()
                && !isModifySelfBind() && !isModifyReference() && !isModifyShowField() && !isModifyTargetBind();
    }

    public String getPath() {
        return path;
    }

    public List<ColumnInfo> getAddFields() {
        return addFields;
    }

    public List<ColumnInfo> getRemoveFields() {
        return removeFields;
    }

    public List<ColumnInfo> getUpdateFields() {
        return updateFields;
    }

    public boolean isModifyField() {
        return modifyField;
    }

    public List<ColumnInfo> getAddReferences() {
        return addReferences;
    }

    public List<ColumnInfo> getRemoveReferences() {
        return removeReferences;
    }

    public List<ColumnInfo> getUpdateReferences() {
        return updateReferences;
    }

    public boolean isModifyReference() {
        return modifyReference;
    }

    public List<ColumnInfo> getAddShowFields() {
        return addShowFields;
    }

    public List<ColumnInfo> getRemoveShowFields() {
        return removeShowFields;
    }

    public List<ColumnInfo> getUpdateShowFields() {
        return updateShowFields;
    }

    public boolean isModifyShowField() {
        return modifyShowField;
    }

    public List<ColumnInfo> getAddSelfBinds() {
        return addSelfBinds;
    }

    public List<ColumnInfo> getRemoveSelfBinds() {
        return removeSelfBinds;
    }

    public List<ColumnInfo> getUpdateSelfBinds() {
        return updateSelfBinds;
    }

    public boolean isModifySelfBind() {
        return modifySelfBind;
    }

    public List<ColumnInfo> getAddTargetBinds() {
        return addTargetBinds;
    }

    public List<ColumnInfo> getRemoveTargetBinds() {
        return removeTargetBinds;
    }

    public List<ColumnInfo> getUpdateTargetBinds() {
        return updateTargetBinds;
    }

    public boolean isModifyTargetBind() {
        return modifyTargetBind;
    }

    public List<ColumnInfo> getAddDicts() {
        return addDicts;
    }

    public List<ColumnInfo> getRemoveDicts() {
        return removeDicts;
    }

    public List<ColumnInfo> getUpdateDicts() {
        return updateDicts;
    }

    public boolean isModifyDict() {
        return modifyDict;
    }

    public List<ColumnInfo> getAddMoreToMores() {
        return addMoreToMores;
    }

    public List<ColumnInfo> getRemoveMoreToMores() {
        return removeMoreToMores;
    }

    public List<ColumnInfo> getUpdateMoreToMores() {
        return updateMoreToMores;
    }

    public boolean isModifyMoreToMore() {
        return modifyMoreToMore;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAddFields(List<ColumnInfo> addFields) {
        this.addFields = addFields;
    }

    public void setRemoveFields(List<ColumnInfo> removeFields) {
        this.removeFields = removeFields;
    }

    public void setUpdateFields(List<ColumnInfo> updateFields) {
        this.updateFields = updateFields;
    }

    public void setModifyField(boolean modifyField) {
        this.modifyField = modifyField;
    }

    public void setAddReferences(List<ColumnInfo> addReferences) {
        this.addReferences = addReferences;
    }

    public void setRemoveReferences(List<ColumnInfo> removeReferences) {
        this.removeReferences = removeReferences;
    }

    public void setUpdateReferences(List<ColumnInfo> updateReferences) {
        this.updateReferences = updateReferences;
    }

    public void setModifyReference(boolean modifyReference) {
        this.modifyReference = modifyReference;
    }

    public void setAddShowFields(List<ColumnInfo> addShowFields) {
        this.addShowFields = addShowFields;
    }

    public void setRemoveShowFields(List<ColumnInfo> removeShowFields) {
        this.removeShowFields = removeShowFields;
    }

    public void setUpdateShowFields(List<ColumnInfo> updateShowFields) {
        this.updateShowFields = updateShowFields;
    }

    public void setModifyShowField(boolean modifyShowField) {
        this.modifyShowField = modifyShowField;
    }

    public void setAddSelfBinds(List<ColumnInfo> addSelfBinds) {
        this.addSelfBinds = addSelfBinds;
    }

    public void setRemoveSelfBinds(List<ColumnInfo> removeSelfBinds) {
        this.removeSelfBinds = removeSelfBinds;
    }

    public void setUpdateSelfBinds(List<ColumnInfo> updateSelfBinds) {
        this.updateSelfBinds = updateSelfBinds;
    }

    public void setModifySelfBind(boolean modifySelfBind) {
        this.modifySelfBind = modifySelfBind;
    }

    public void setAddTargetBinds(List<ColumnInfo> addTargetBinds) {
        this.addTargetBinds = addTargetBinds;
    }

    public void setRemoveTargetBinds(List<ColumnInfo> removeTargetBinds) {
        this.removeTargetBinds = removeTargetBinds;
    }

    public void setUpdateTargetBinds(List<ColumnInfo> updateTargetBinds) {
        this.updateTargetBinds = updateTargetBinds;
    }

    public void setModifyTargetBind(boolean modifyTargetBind) {
        this.modifyTargetBind = modifyTargetBind;
    }

    public void setAddDicts(List<ColumnInfo> addDicts) {
        this.addDicts = addDicts;
    }

    public void setRemoveDicts(List<ColumnInfo> removeDicts) {
        this.removeDicts = removeDicts;
    }

    public void setUpdateDicts(List<ColumnInfo> updateDicts) {
        this.updateDicts = updateDicts;
    }

    public void setModifyDict(boolean modifyDict) {
        this.modifyDict = modifyDict;
    }

    public void setAddMoreToMores(List<ColumnInfo> addMoreToMores) {
        this.addMoreToMores = addMoreToMores;
    }

    public void setRemoveMoreToMores(List<ColumnInfo> removeMoreToMores) {
        this.removeMoreToMores = removeMoreToMores;
    }

    public void setUpdateMoreToMores(List<ColumnInfo> updateMoreToMores) {
        this.updateMoreToMores = updateMoreToMores;
    }

    public void setModifyMoreToMore(boolean modifyMoreToMore) {
        this.modifyMoreToMore = modifyMoreToMore;
    }
}
