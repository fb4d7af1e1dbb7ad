package com.valrirex.devtools.generator;

import java.util.List;

/**
 * 组件代码生成接口（已废弃）
 *
 */
@Deprecated
public interface ComponentService {

    @Deprecated
    void reset();

    @Deprecated
    String renderTemplate(String key);

    @Deprecated
    String renderEntityClass(TableInfo tableInfo);

    @Deprecated
    String renderServiceClass(TableInfo tableInfo, List<ColumnInfo> definitionList, ModifyJavaAction modifyJavaAction);

    @Deprecated
    String renderXmlMapping(List<ColumnInfo> definitionList, List<ColumnInfo> componentColumns, ModifyJavaAction modifyJavaAction, boolean isComponent);

    @Deprecated
    List<String> listTemplateFiles(UpdateCollector collector, String tableName);

    @Deprecated
    String deleteGeneratedFiles(String tableName);

    @Deprecated
    String renderRelationCode(TableInfo sourceTable, TableInfo newTable);

}
