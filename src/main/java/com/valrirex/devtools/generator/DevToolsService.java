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
    String buildModulePath(String docPath, String parentModule, boolean isMobile, boolean isMainModule);

    @Deprecated
    TableInfo loadObjectMetadata(String dataObjName);

    @Deprecated
    String resolveTemplateName(TableInfo table);

    @Deprecated
    List<Map<String, Object>> fetchSampleData(String dataObjName, int sampleSize) throws Exception;

    @Deprecated
    List<LabelValue> buildOptions(String dataObjName, LabelValue pkFld, int existingValues);

    @Deprecated
    List<TableInfo> listObjectMetadata(boolean enableValidation);

    @Deprecated
    List<ColumnInfo> listColumns(String dataObjName);

    @Deprecated
    List<ColumnInfo> listReferenceColumns(String dataObjName);

    @Deprecated
    List<ColumnInfo> listBindColumns(String dataObjName);

    @Deprecated
    boolean isTableExists(String dataObjName);

    @Deprecated
    ColumnInfo getColumnInfo(String colName);

    @Deprecated
    ColumnInfo findColumnInfo(String searchBasis, String findKey);

    @Deprecated
    Map<String, BindFieldInfo> mapTableMetadata(String dataObjName);

    @Deprecated
    List<IndexDefinition> listColumnDescriptors(String dataObjName);

    @Deprecated
    boolean isValidDescriptor(IndexDefinition descriptor);

    @Deprecated
    boolean isBindable(IndexDefinition descriptor);

    @Deprecated
    String toJavaFieldName(String dbStyledName);

    @Deprecated
    String buildEntityPath(String parentPackage, TableInfo table);

}
