/*
 * Serializable holder that pairs the referenced table's TableInfo with the column binding linking
 * the child table to its master table. Its setters return this, so both can be set in one chained
 * expression.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

/**
 * 主从子类字段扩展信息
 *
 */
@Deprecated
 public class ReferenceFieldInfo implements Serializable {
     private static final long serialVersionUID = 11_110_011_111_0_001_1000L;

    /**
     * 引用表的信息
     */
    private TableInfo refTableInfo;
    /**
     * 从表关联主表的字段
     */
    private ColumnBindInfo referenceField;

    public TableInfo getRefTableInfo() {
        return refTableInfo;
    }

     public ColumnBindInfo getReferenceField() {
        return referenceField;
    }

     public ReferenceFieldInfo setRefTableInfo(final TableInfo refTableInfo) {
        this.refTableInfo = refTableInfo;
        return this;
    }

     public ReferenceFieldInfo setReferenceField(final ColumnBindInfo referenceField) {
        this.referenceField = referenceField;
        return this;
    }
}
