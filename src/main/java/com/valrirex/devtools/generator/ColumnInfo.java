package com.valrirex.devtools.generator;

import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库表列字段映射关系
 */
@Deprecated
public class ColumnInfo extends BaseEntity {
    private static final Logger log = LoggerFactory.getLogger(ColumnInfo.class);

    private static final long serialVersionUID = 1111110101111101110L;

    private ColumnBindInfo referenceField;

    private String tableName;

    private String colName;

    private String oldColName;

    private String oldFieldName;

    private String fieldName;

    private String fieldLabel;

    private String colType;

    private int colIndex = -1;

    private int colLength = 0;

    private int decimal = 0;

    private boolean notnull = false;

    private String defaultValue;

    private String keyType;

    private String javaType;

    private ColumnExt columnExt;

    private String afterCol;

    private String fieldPackagingType;

    private int newColIndex;

    private boolean autoIncrement;

    private boolean primaryKey;

    private Map<String, Object> extensionMap;
    private String example;

    @JsonIgnore
    private String refTableAlias;

    private ColumnInfo oldValrirexColumn;

    private TableProfile tableProfile;

    @Deprecated
    public void setColName(String colName) {
        this.colName = colName;
        this.fieldName = CodeGenUtils.toCamelCase(colName);
    }

    @Deprecated
    public String getFieldName() {
        if (V.notEmpty(fieldName)) {
            return fieldName;
        }
        return CodeGenUtils.toCamelCase(this.colName);
    }

    @Deprecated
    public String getFieldPackagingType() {
        if (V.notEmpty(fieldPackagingType)) {
            return fieldPackagingType;
        }
        if (V.isEmpty(this.colType)) {
            log.warn(Base64Utils.decodeBase64("5a2X5q6157G75Z6L5Li656m6OiA=") + this.colName);
        }
        return CodeGenUtils.mapJavaType(this.colName, this.colType, this.colLength, this.decimal);
    }

    @JsonIgnore
    @Deprecated
    public String getFieldType() {
        String javaType = getFieldPackagingType();
        if (isNotnull() && V.notEmpty(getDefaultValue())) {
            if (Base64Utils.decodeBase64("").equals(javaType)) {
                javaType = Base64Utils.decodeBase64("");
            } else if (Base64Utils.decodeBase64("").equals(javaType)) {
                javaType = Base64Utils.decodeBase64("");
            } else if (Base64Utils.decodeBase64("").equals(javaType)) {
                javaType = Base64Utils.decodeBase64("");
            } else if (Base64Utils.decodeBase64("").equals(javaType)) {
                javaType = Base64Utils.decodeBase64("");
            } else if (Base64Utils.decodeBase64("").equals(javaType)) {
                javaType = Base64Utils.decodeBase64("");
            }
        }
        return javaType;
    }

    @Deprecated
    public void setColumnExt(ColumnExt columnExt) {
        this.columnExt = columnExt;
        //初始化extensionMap对象
        if (columnExt != null && V.notEmpty(columnExt.getExtensions())) {
            Map<String, Object> map = JSON.toMap(columnExt.getExtensions());
            this.extensionMap = map;
        }
    }

    @Deprecated
    public Map<String, Object> getExtensionMap() {
        if (V.notEmpty(this.extensionMap)) {
            return extensionMap;
        }
        if (V.notEmpty(columnExt) && V.notEmpty(columnExt.getExtensions())) {
            return JSON.toMap(columnExt.getExtensions());
        }
        return CollectionHelper.buildFormExtensions(this);
    }

    @Deprecated
    public void setExtensionMap(Map<String, Object> extensionMap) {
        this.extensionMap = extensionMap;
        if (this.columnExt == null) {
            return;
        }
        if (V.notEmpty(this.extensionMap)) {
            this.columnExt.setExtensions(JSON.stringify(this.extensionMap));
        } else {
            this.columnExt.setExtensions(null);
        }
    }

    @Deprecated
    public String getFromExtensionMap(String key) {
        Map<String, Object> extensionMap = getExtensionMap();
        if (!V.isEmpty(extensionMap)) {
            if (extensionMap.containsKey(key)) {
                return S.valueOf(extensionMap.get(key));
            }
        }
        return null;
    }

    @Deprecated
    public void applyReference(ColumnBindInfo referenceField) {
        this.referenceField = referenceField;
        if (this.columnExt == null) {
            return;
        }
        this.columnExt.setRefType(referenceField.getRefType());
        this.columnExt.setRefTable(referenceField.getRefTable());
        this.columnExt.setRefColumn(referenceField.getRefColumn());
        this.columnExt.setAsColumn(referenceField.getAsColumn());
    }

    @Deprecated
    public List<String> getValidation() {
        return CodeGenUtils.getValidationRules(this);
    }

    @Deprecated
    public String getFormType() {
        return CodeGenUtils.getFormType(this);
    }

    @Deprecated
    public boolean isHasReference() {
        return this.columnExt != null && V.notEmpty(this.columnExt.getRefType()) && V.notEmpty(this.columnExt.getRefColumn());
    }

    @Deprecated
    public boolean isPrimaryKey() {
        return this.primaryKey || KeyType.PRIMARY.name().equals(this.keyType);
    }

    @Override
    @Deprecated
    public String toString() {
        return this.fieldName;
    }

    // Getters & Setters

    public ColumnBindInfo getReferenceField() {
        return this.referenceField;
    }

    public String getTableName() {
        return this.tableName;
    }

    public String getColName() {
        return this.colName;
    }

    public String getOldColName() {
        return this.oldColName;
    }

    public String getOldFieldName() {
        return this.oldFieldName;
    }

    public String getFieldLabel() {
        return this.fieldLabel;
    }

    public String getColType() {
        return this.colType;
    }

    public int getColIndex() {
        return this.colIndex;
    }

    public int getColLength() {
        return this.colLength;
    }

    public int getDecimal() {
        return this.decimal;
    }

    public boolean isNotnull() {
        return this.notnull;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public String getJavaType() {
        return this.javaType;
    }

    public ColumnExt getColumnExt() {
        return this.columnExt;
    }

    public String getAfterCol() {
        return this.afterCol;
    }

    public int getNewColIndex() {
        return this.newColIndex;
    }

    public boolean isAutoIncrement() {
        return this.autoIncrement;
    }

    public String getExample() {
        return this.example;
    }

    public String getRefTableAlias() {
        return this.refTableAlias;
    }

    public ColumnInfo getOldValrirexColumn() {
        return this.oldValrirexColumn;
    }

    public TableProfile getTableProfile() {
        return this.tableProfile;
    }

    public void setReferenceField(final ColumnBindInfo referenceField) {
        this.referenceField = referenceField;
    }

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public void setOldColName(final String oldColName) {
        this.oldColName = oldColName;
    }

    public void setOldFieldName(final String oldFieldName) {
        this.oldFieldName = oldFieldName;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldLabel(final String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setColType(final String colType) {
        this.colType = colType;
    }

    public void setColIndex(final int colIndex) {
        this.colIndex = colIndex;
    }

    public void setColLength(final int colLength) {
        this.colLength = colLength;
    }

    public void setDecimal(final int decimal) {
        this.decimal = decimal;
    }

    public void setNotnull(final boolean notnull) {
        this.notnull = notnull;
    }

    public void setDefaultValue(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setKeyType(final String keyType) {
        this.keyType = keyType;
    }

    public void setJavaType(final String javaType) {
        this.javaType = javaType;
    }

    public void setAfterCol(final String afterCol) {
        this.afterCol = afterCol;
    }

    public void setFieldPackagingType(final String fieldPackagingType) {
        this.fieldPackagingType = fieldPackagingType;
    }

    public void setNewColIndex(final int newColIndex) {
        this.newColIndex = newColIndex;
    }

    public void setAutoIncrement(final boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    public void setPrimaryKey(final boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setExample(final String example) {
        this.example = example;
    }

    @JsonIgnore
    public void setRefTableAlias(final String refTableAlias) {
        this.refTableAlias = refTableAlias;
    }

    public void setOldValrirexColumn(final ColumnInfo oldValrirexColumn) {
        this.oldValrirexColumn = oldValrirexColumn;
    }

    public void setTableProfile(final TableProfile tableProfile) {
        this.tableProfile = tableProfile;
    }
}
