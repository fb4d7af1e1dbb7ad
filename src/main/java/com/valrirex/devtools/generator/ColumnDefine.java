/*
 * Describes one column as a column name, a field name, a type text and a notExists flag, in a
 * serializable bean. Unlike ApiRequest and ClientInfo, its setters return void, so calls cannot be
 * chained.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

/**
 * 字段属性定义
 */
@Deprecated
public class ColumnDefine implements Serializable {
    /**
     * Pinned so serialized column lists stay readable.
     */
    private static final long serialVersionUID = 1001010101000011100L;

    private String colName;
    private String fieldName;
    private String fieldPackagingType;
    /**
     * A primitive, so it starts as false, not null, until setNotExists is called.
     */
    private boolean notExists;

    public String getColName() {
        return colName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldPackagingType() {
        return fieldPackagingType;
    }

    public boolean isNotExists() {
        return notExists;
    }

    public void setColName(final String colName) {
        this.colName = colName;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldPackagingType(final String fieldPackagingType) {
        this.fieldPackagingType = fieldPackagingType;
    }

    public void setNotExists(final boolean notExists) {
        this.notExists = notExists;
    }
}
