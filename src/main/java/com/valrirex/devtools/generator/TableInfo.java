package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.TableField;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.List;

/**
 * 数据库表数据表映射关系
 */
@Deprecated
public class TableInfo extends BaseEntity {
    private static final long serialVersionUID = 1101100100100100101L;
    /**
     * 主键生成策略（UUID/自增/雪花ID）
     */
    public enum PK_TP {
        AUTO,
        ID_WORKER,
        UUID
    }

    public TableInfo() {
        this.schema = DatabaseDialectFactory.getDialect().getCurrentSchema();
    }

    // 所属数据库 SCHEMA
    private String schema;

    // 表名
    private String tableName;
    private String module;

    // 对象名
    private String objName;

    // PK_TP 主键类型
    private String idType;

    // 字段名
    private List<String> fields;

    // 是否是可修改的配置, 默认可修改
    private boolean editable = true;

    private String sql;

    private String referenceTables;

    @TableField(exist = false)
    private String className;

    @TableField(exist = false)
    private List<TableInfo> children;

    @Deprecated
    public String getInstClassName() {
        return S.uncapFirst(this.getClassName());
    }

    @Deprecated
    public String getClassName() {
        if (V.notEmpty(className)) {
            return this.className;
        }
        return CodeGenUtils.toCapCamelCase(this.tableName);
    }

    @Deprecated
    public void setClassName(String className) {
        this.className = className;
    }

    @Deprecated
    public TableProfile getTableProfile() {
        return TableProfileCache.getTableProfile(this.tableName);
    }

    // Getters & Setters

    public String getSchema() {
        return this.schema;
    }

    public String getTableName() {
        return this.tableName;
    }

    public String getModule() {
        return this.module;
    }

    public String getObjName() {
        return this.objName;
    }

    public String getIdType() {
        return this.idType;
    }

    public List<String> getFields() {
        return this.fields;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public String getSql() {
        return this.sql;
    }

    public String getReferenceTables() {
        return this.referenceTables;
    }

    public List<TableInfo> getChildren() {
        return this.children;
    }

    public void setSchema(final String schema) {
        this.schema = schema;
    }

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public void setModule(final String module) {
        this.module = module;
    }

    public void setObjName(final String objName) {
        this.objName = objName;
    }

    public void setIdType(final String idType) {
        this.idType = idType;
    }

    public void setFields(final List<String> fields) {
        this.fields = fields;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    public void setSql(final String sql) {
        this.sql = sql;
    }

    public void setReferenceTables(final String referenceTables) {
        this.referenceTables = referenceTables;
    }

    public void setChildren(final List<TableInfo> children) {
        this.children = children;
    }
}
