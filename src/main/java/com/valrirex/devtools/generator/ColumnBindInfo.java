/*
 * Serializable carrier for how one column is bound to a referenced table or dictionary. It holds
 * the referencing and referenced columns, an alias with its label, the target field name, object
 * bindings and an extension map. The object bindings and the extension map each come as a current
 * and an old value, held side by side. No method here copies or syncs one into the other.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.Map;

/**
 * 字段关联绑定信息
 */
@Deprecated
public class ColumnBindInfo implements Serializable {
    private static final long serialVersionUID = 1101001111111010001L;

    /**
     * 关联类型：T 关联表，D 数据字典
     */
    public enum RF_TP {
        T,
        D
    }
    /**
     * Kept as a plain String, so the setter does not check it against RF_TP and accepts any value,
     * including null.
     */
    private String refType;
    private String refRelationship;
    private String refTable;
    private String column;
    private String refColumn;
    private String asColumn;
    private String asColumnLabel;
    private String fieldName;
    private String objectBind;
    /**
     * Array form of objectBind; the two are set independently and this class never derives one
     * from the other.
     */
    private String[] objectBindList;
    /**
     * Old counterparts of objectBind, objectBindList and extensionMap; no method here moves
     * current values into them, so they only hold what a caller sets.
     */
    private String oldObjectBind;
    private String[] oldObjectBindList;
    private Map<String, Object> extensionMap;
    private Map<String, Object> oldExtensionMap;
    /**
     * Primitive flag, false until setVirtual(true) is called.
     */
    private boolean virtual;

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public String getRefRelationship() {
        return refRelationship;
    }

    public void setRefRelationship(String refRelationship) {
        this.refRelationship = refRelationship;
    }

    public String getRefTable() {
        return refTable;
    }

    public void setRefTable(String refTable) {
        this.refTable = refTable;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getRefColumn() {
        return refColumn;
    }

    public void setRefColumn(String refColumn) {
        this.refColumn = refColumn;
    }

    public String getAsColumn() {
        return asColumn;
    }

    public void setAsColumn(String asColumn) {
        this.asColumn = asColumn;
    }

    public String getAsColumnLabel() {
        return asColumnLabel;
    }

    public void setAsColumnLabel(String asColumnLabel) {
        this.asColumnLabel = asColumnLabel;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getObjectBind() {
        return objectBind;
    }

    public void setObjectBind(String objectBind) {
        this.objectBind = objectBind;
    }

    /**
     * Returns the stored array itself, so changes made to it through the caller show up in this
     * object; the map getters below behave the same way.
     */
    public String[] getObjectBindList() {
        return objectBindList;
    }

    public void setObjectBindList(String[] objectBindList) {
        this.objectBindList = objectBindList;
    }

    public String getOldObjectBind() {
        return oldObjectBind;
    }

    public void setOldObjectBind(String oldObjectBind) {
        this.oldObjectBind = oldObjectBind;
    }

    public String[] getOldObjectBindList() {
        return oldObjectBindList;
    }

    public void setOldObjectBindList(String[] oldObjectBindList) {
        this.oldObjectBindList = oldObjectBindList;
    }

    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }

    public void setExtensionMap(Map<String, Object> extensionMap) {
        this.extensionMap = extensionMap;
    }

    public Map<String, Object> getOldExtensionMap() {
        return oldExtensionMap;
    }

    public void setOldExtensionMap(Map<String, Object> oldExtensionMap) {
        this.oldExtensionMap = oldExtensionMap;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}
