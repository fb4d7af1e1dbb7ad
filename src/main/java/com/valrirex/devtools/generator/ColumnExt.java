package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.Date;
import java.util.Map;

/**
 * 列配置属性
 *
 */
@TableName("valrirex_column_ext")
@Deprecated
public class ColumnExt extends BaseEntity {
    private static final long serialVersionUID = 1100101101000000101L;

    // 表代码
    @TableField private String tableName;

    // 字段名
    @TableField private String colName;
    // 引用方式
    @TableField private String refType;
    // 引用对象名称
    @TableField private String refRelationship;

    // 引用表代码
    @TableField private String refTable;
    // 引用字段
    @TableField private String refColumn;
    // 作为
    @TableField private String asColumn;
    @Deprecated
    // 是否同时绑定到目标Entity
    @TableField private boolean onTargetBind = false;
    // 绑定Entity列表
    @TableField private String objectBind;
    // 修改前的绑定Entity列表
    @TableField(exist = false)
    private String oldObjectBind;

    // 表单类型
    @TableField private String formType;
    // 扩展配置信息
    @TableField private String extensions;

    // 引用表是否树形结构
    @TableField(exist = false) private boolean refTreeStruct = false;
    @TableField(exist = false) private String refPrimaryFieldName;
    // 修改前的扩展配置信息
    @TableField(exist = false) private String oldExtensions;

    // 冗余更新时间
    @TableField(insertStrategy = FieldStrategy.NEVER, updateStrategy = FieldStrategy.NOT_NULL)
    private Date updateTime;

    @Deprecated
    public String getAsColumnFieldName() {
        if (V.isEmpty(asColumn)) {
            return asColumn;
        }
        return CodeGenUtils.toCamelCase(asColumn);
    }

    @Deprecated
    public void setObjectBindList(String[] objectBindList) {
        if (V.isEmpty(objectBindList)) {
            objectBind = "";
            return;
        }
        objectBind = S.join(objectBindList, ",");
    }

    @Deprecated
    public String[] getObjectBindList() {
        if (V.isEmpty(objectBind)) {
            return new String[0];
        }
        return S.split(objectBind, ",");
    }

    @Deprecated
    public String[] getOldObjectBindList() {
        if (V.isEmpty(oldObjectBind)) {
            return new String[0];
        }
        return S.split(oldObjectBind, ",");
    }

    @Deprecated
    public TableProfile getRefTableProfile() {
        if (V.isEmpty(refTable)) {
            return null;
        }
        return TableProfileCache.getTableProfile(refTable);
    }

    @Deprecated
    public String getRefTableClassName() {
        TableProfile refProfile = getRefTableProfile();
        if (refProfile == null) {
            return null;
        }
        return refProfile.getClassName();
    }

    @Deprecated
    public String getFromExtensions(String key) {
        if (V.isEmpty(extensions)) {
            return null;
        }
        Map<String, String> extensionMap = JSON.toMap(extensions);
        return extensionMap.get(key);
    }

    public String getTableName() {
        return this.tableName;
    }

    public String getColName() {
        return this.colName;
    }

    public String getRefType() {
        return this.refType;
    }

    public String getRefRelationship() {
        return this.refRelationship;
    }

    public String getRefTable() {
        return this.refTable;
    }

    public String getRefColumn() {
        return this.refColumn;
    }

    public String getAsColumn() {
        return this.asColumn;
    }

    @Deprecated
    public boolean isOnTargetBind() {
        return this.onTargetBind;
    }

    public String getObjectBind() {
        return this.objectBind;
    }

    public String getOldObjectBind() {
        return this.oldObjectBind;
    }

    public String getFormType() {
        return this.formType;
    }

    public String getExtensions() {
        return this.extensions;
    }

    public boolean isRefTreeStruct() {
        return this.refTreeStruct;
    }

    public String getRefPrimaryFieldName() {
        return this.refPrimaryFieldName;
    }

    public String getOldExtensions() {
        return this.oldExtensions;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public ColumnExt setTableName(final String tableName) {
        this.tableName = tableName;
        return this;
    }

    public ColumnExt setColName(final String colName) {
        this.colName = colName;
        return this;
    }

    public ColumnExt setRefType(final String refType) {
        this.refType = refType;
        return this;
    }

    public ColumnExt setRefRelationship(final String refRelationship) {
        this.refRelationship = refRelationship;
        return this;
    }

    public ColumnExt setRefTable(final String refTable) {
        this.refTable = refTable;
        return this;
    }

    public ColumnExt setRefColumn(final String refColumn) {
        this.refColumn = refColumn;
        return this;
    }

    public ColumnExt setAsColumn(final String asColumn) {
        this.asColumn = asColumn;
        return this;
    }

    @Deprecated
    public ColumnExt setOnTargetBind(final boolean onTargetBind) {
        this.onTargetBind = onTargetBind;
        return this;
    }

    public ColumnExt setObjectBind(final String objectBind) {
        this.objectBind = objectBind;
        return this;
    }

    public ColumnExt setOldObjectBind(final String oldObjectBind) {
        this.oldObjectBind = oldObjectBind;
        return this;
    }

    public ColumnExt setFormType(final String formType) {
        this.formType = formType;
        return this;
    }

    public ColumnExt setExtensions(final String extensions) {
        this.extensions = extensions;
        return this;
    }

    public ColumnExt setRefTreeStruct(final boolean refTreeStruct) {
        this.refTreeStruct = refTreeStruct;
        return this;
    }

    public ColumnExt setRefPrimaryFieldName(final String refPrimaryFieldName) {
        this.refPrimaryFieldName = refPrimaryFieldName;
        return this;
    }

    public ColumnExt setOldExtensions(final String oldExtensions) {
        this.oldExtensions = oldExtensions;
        return this;
    }

    public ColumnExt setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    // 绑定类型
    public enum OBJ_BND_TP {
        REF_TARGET_BIND_LIST, SELF_BIND_OBJECT
    }
}
