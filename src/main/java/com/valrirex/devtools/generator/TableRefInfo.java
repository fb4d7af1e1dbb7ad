/*
 * Serializable holder that pairs a table name with three lists of ReferenceFieldInfo: plain
 * references, tree references and child references. The setters store the given list object and
 * return this for chaining, so a caller's later changes to that list show through the getters. A
 * list that was never set reads as null, not empty.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.List;

/**
 * 表引用
 *
 */
@Deprecated
public class TableRefInfo implements Serializable {
    private static final long serialVersionUID = 1000010001101010010L;

    /**
     * 表名
     */
    private String tableName;

    /**
     * 引用关系
     */
    private List<ReferenceFieldInfo> refs;

    /**
     * 树形引用关系
     */
    private List<ReferenceFieldInfo> treeRefs;

    /**
     * 子引用关系
     */
    private List<ReferenceFieldInfo> refChildren;

    ////////////////////////////////////////////////////////////////////////////////
    // Getter & Setter
    ////////////////////////////////////////////////////////////////////////////////
    public String getTableName() {
        return tableName;
    }

    public List<ReferenceFieldInfo> getRefs() {
        return refs;
    }

    public List<ReferenceFieldInfo> getTreeRefs() {
        return treeRefs;
    }

    public List<ReferenceFieldInfo> getRefChildren() {
        return refChildren;
    }
    public TableRefInfo setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public TableRefInfo setRefs(List<ReferenceFieldInfo> refs) {
        this.refs = refs;
        return this;
    }

    public TableRefInfo setTreeRefs(List<ReferenceFieldInfo> treeRefs) {
        this.treeRefs = treeRefs;
        return this;
    }

    public TableRefInfo setRefChildren(List<ReferenceFieldInfo> refChildren) {
        this.refChildren = refChildren;
        return this;
    }
}
