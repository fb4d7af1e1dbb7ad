/*
 * Describes a database index by table, index name, uniqueness flag and an ordered list of columns,
 * as a serializable bean.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IndexDefinition implements Serializable {
    private static final long serialVersionUID = 1011111001000001100L;

    private String tableName;

    private boolean unique;

    private String indexName;

    /**
     * Stays null until the first addColumn or setColumns call, so callers of getColumns must
     * handle null.
     */
    private List<String> columns;

    public IndexDefinition(){}

    /**
     * Uniqueness defaults to false, and columns stay null here.
     */
    public IndexDefinition(String tableName, String indexName){
        this.tableName = tableName;
        this.indexName = indexName;
    }

    @Deprecated
    public void addColumn(String columnName){
        if(columns == null){
            columns = new ArrayList<>();
        }
        // Duplicates are ignored and insertion order is kept, so adding id, name, id gives [id,
        // name]. setColumns skips this check.
        if(!columns.contains(columnName)){
            columns.add(columnName);
        }
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isUnique() {
        return unique;
    }

    public String getIndexName() {
        return indexName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }
}
