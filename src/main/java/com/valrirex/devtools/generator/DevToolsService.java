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
    void generateCode(TableInfo table) throws Exception;

    @Deprecated
    String buildModulePath(String tableName, String columnsJson, boolean createCode, boolean modifyCode);

    @Deprecated
    TableInfo loadObjectMetadata(String tableName);

    @Deprecated
    String resolveTemplateName(TableInfo table);

    @Deprecated
    List<Map<String, Object>> fetchSampleData(String tableName, int sampleSize) throws Exception;

    @Deprecated
    List<LabelValue> buildOptions(String tableName, LabelValue labelValueColumns, int limit);

    @Deprecated
    List<TableInfo> listObjectMetadata(boolean excludeSysAndHist);

    @Deprecated
    List<ColumnInfo> listColumns(String tableName);

    @Deprecated
    List<ColumnInfo> listReferenceColumns(String tableName);

    @Deprecated
    List<ColumnInfo> listBindColumns(String tableName);

    @Deprecated
    boolean isTableExists(String tableName);

    @Deprecated
    ColumnInfo getColumnInfo(String tableName);

    @Deprecated
    ColumnInfo findColumnInfo(String tableName, String columnName);

    @Deprecated
    Map<String, BindFieldInfo> mapTableMetadata(String tableName);

    @Deprecated
    List<IndexDefinition> listColumnDescriptors(String tableName);

    @Deprecated
    boolean isValidDescriptor(IndexDefinition descriptor);

    @Deprecated
    boolean isBindable(IndexDefinition descriptor);

    @Deprecated
    String toJavaFieldName(String tableName);

    @Deprecated
    String buildEntityPath(String tableName, TableInfo newTableInfo);

}
