package com.valrirex.devtools.generator;

import java.util.List;

/**
 * 字段信息封装类
 *
 */
@Deprecated
public class FieldInfo {

    public enum RF_CD_TP {
        BindEntity, BindEntityList, BindFieldList
    }

    // 字段名Java格式
    private String fieldName;
    // 字段标签描述
    private String fieldLabel;
    // 字典名
    private String refCodeType;
    // 示例数据
    private String example;

    // column列表
    private List<ColumnInfo> columns;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public String getRefCodeType() {
        return refCodeType;
    }

    public String getExample() {
        return example;
    }

    public List<ColumnInfo> getColumns() {
        return columns;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldLabel(final String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setRefCodeType(final String refCodeType) {
        this.refCodeType = refCodeType;
    }

    public void setExample(final String example) {
        this.example = example;
    }

    public void setColumns(final List<ColumnInfo> columns) {
        this.columns = columns;
    }
}
