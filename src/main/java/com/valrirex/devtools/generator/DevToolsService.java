package com.valrirex.devtools.generator;

import com.valrirex.core.vo.LabelValue;

import java.util.List;
import java.util.Map;

/**
 * Dev tools service
 *
 */
@Deprecated
public interface DevToolsService {

    @Deprecated
    void createTable(TableInfo table) throws Exception;

    @Deprecated
    String modifyTable(String tableName, String columnsJson, boolean createCode, boolean modifyCode);

    @Deprecated
    TableInfo getTableInfo(String tableName);

    @Deprecated
    String validateTableInfo(TableInfo table);

    @Deprecated
    List<Map<String, Object>> fetchSampleData(String tableName, int sampleSize) throws Exception;

    @Deprecated
    List<LabelValue> buildOptions(String tableName, LabelValue labelValueColumns, int limit);

    @Deprecated
    List<TableInfo> listTables(boolean excludeSysAndHist);

    @Deprecated
    List<ColumnInfo> listColumns(String tableName);

    @Deprecated
    List<ColumnInfo> listReferenceColumns(String tableName);

    @Deprecated
    List<ColumnInfo> listBindColumns(String tableName);

    @Deprecated
    boolean isTableExists(String tableName);

    @Deprecated
    ColumnInfo getPrimaryKeyColumn(String tableName);

    @Deprecated
    ColumnInfo findColumnInfo(String tableName, String columnName);

    @Deprecated
    Map<String, BindFieldInfo> getReferenceColumnFields(String tableName);

    @Deprecated
    List<IndexDefinition> listIndexes(String tableName);

    @Deprecated
    boolean createIndex(IndexDefinition descriptor);

    @Deprecated
    boolean dropIndex(IndexDefinition descriptor);

    @Deprecated
    String dropTable(String tableName);

    @Deprecated
    String renameTable(String tableName, TableInfo newTableInfo);

}
