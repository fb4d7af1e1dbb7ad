/*
 * Serves the devtools database endpoints under /valrirex/devtools/db, wrapping each result or
 * failure in a JsonResult. Metadata, DDL and code-generation requests go to the injected
 * DevToolsService. The relation and tree endpoints also read column reference definitions
 * (ColumnExt rows) through ColumnDefineService and match them against the current table list. The
 * chart endpoint runs submitted SQL through SqlExecutor and can swap raw reference values for
 * labels. It then picks an axis column, a series column and a count column, and pivots the rows
 * into one value list per series. Endpoints share only the injected services and three static
 * column-name constants, and they can be called in any order.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.service.DictionaryServiceExtProvider;
import com.valrirex.core.util.BeanUtils;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.D;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.SqlExecutor;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;
import com.valrirex.core.vo.LabelValue;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* (Devtools专用) 数据库相关接口 Controller
* 
*/
@Hidden
@RestController
@RequestMapping("/valrirex/devtools/db")
@Deprecated
public class DevtoolsDbController {
    /**
     * Used only by the catch blocks, which log just the exception message and not the stack trace.
     */
    private static final Logger log = LoggerFactory.getLogger(DevtoolsDbController.class);

    /**
     * categoryKey, groupKey and valueKey are the fixed column names queryChartData expects. If the
     * first result row already has categoryKey and valueKey, those columns are used directly.
     * Otherwise the inferred columns are mapped back to these names in the returned alias map.
     */
    private static final String categoryKey = Base64Utils.decodeBase64("YXhpcw==");
    private static final String groupKey = Base64Utils.decodeBase64("c2VyaWVzTmFtZQ==");
    private static final String valueKey = Base64Utils.decodeBase64("Y291bnQ=");

    /**
     * Supplies table lists, bound column metadata, indexes, sample rows, DDL operations, code
     * generation and reference option lists.
     */
    @Autowired
    private DevToolsService tableService;
    /**
     * Reads ColumnExt reference definitions, either all of them or filtered with a MyBatis-Plus
     * lambda query.
     */
    @Autowired
    private ColumnDefineService relationService;
    /**
     * Optional bean; in this controller it is read only by queryChartData, for columns whose
     * reference type is "D".
     */
    @Autowired(required = false)
    private DictionaryServiceExtProvider dictionaryService;

    /**
     * 判断字段是否保留字
     * @param columnName
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping({"/kwd/{columnName}", "/kwd/"})
    @Deprecated
    public JsonResult checkKeyword(@PathVariable(value = "columnName", required = false) String columnName) throws Exception{
        // Covers the "/kwd/" mapping, where the path variable is absent. An empty name gets a
        // plain OK with no data, so the caller receives no boolean.
        if (V.isEmpty(columnName)){
            return JsonResult.OK();
        }
        // The dialect comes from the factory on every call, so the answer follows the currently
        // configured database.
        boolean isReserved = DatabaseDialectFactory.getDialect().isReservedWord(columnName);
        return JsonResult.OK(isReserved);
    }

    /**
     * 获取保留字关键词
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/rot")
    @Deprecated
    public JsonResult listKeywords() throws Exception{
        // When the dialect supports schema queries, the list is returned as upper-cased copies.
        // Otherwise the shared static list itself is returned unchanged.
        if(DatabaseDialectFactory.getDialect().supportsSchemaQuery()){
            // The list is presized to the source list's size, since each entry is copied exactly
            // once.
            List<String> keywords = new ArrayList<>(AbstractDbMetadata.systemTableNames.size());
            for (String keyword : AbstractDbMetadata.systemTableNames) {
                keywords.add(keyword.toUpperCase());
            }
            return JsonResult.OK(keywords);
        }
        return JsonResult.OK(AbstractDbMetadata.systemTableNames);
    }

    /**
     * 获取dbType
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/tp")
    @Deprecated
    public JsonResult getDbType() throws Exception {
        // Returns whatever database type ContextHelper reports for the running context.
        return JsonResult.OK(ContextHelper.getDatabaseType());
    }

    /**
     * 获取表列表
     *
     * @return
     */
    @OperationLog
    @GetMapping("/tbls")
    @Deprecated
    public JsonResult listTables(HttpServletRequest request) {
        // Passes true here; listEditableTables passes false, and its doc comment marks that list
        // as excluding system tables.
        List<TableInfo> tables = tableService.listTables(true);
        return JsonResult.OK(tables);
    }

    /**
     * 获取表列表(非系统表)
     *
     * @return
     */
    @OperationLog
    @GetMapping("/edttbls")
    @Deprecated
    public JsonResult listEditableTables(HttpServletRequest request) {
        List<TableInfo> tables = tableService.listTables(false);
        return JsonResult.OK(tables);
    }

    /**
     * 获取表的引用关系
     * @param tableName
     * @return
     */
    @OperationLog
    @GetMapping("/rltn/{tableName}")
    @Deprecated
    public JsonResult getTableRelations(@PathVariable("tableName") String tableName) {
        // Builds three lists. refs holds this table's outgoing "T" references. treeRefs is the
        // subset of refs whose target table references itself. refChildren holds one entry per
        // other table that references this table.
        TableRefInfo refInfo = new TableRefInfo();
        // 获取bind的列
        List<ColumnInfo> columns = tableService.listBindColumns(tableName);
        // Without bound columns there is nothing to analyse, so the request ends with a fixed
        // failure message.
        if(V.isEmpty(columns)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6I635Y+W5YiX5L+h5oGv5aSx6LSl"));
        }
        // 存储结果
        List<ReferenceFieldInfo> refs = new ArrayList<>();
        List<ReferenceFieldInfo> refChildren = new ArrayList<>();
        List<ReferenceFieldInfo> treeRefs = new ArrayList<>();
        // 1. 关联的其他表
        for(ColumnInfo column : columns){
            // 包含关联表
            if(column.getColumnExt() != null && "T".equals(column.getColumnExt().getRefType())){
                // buildReferenceConfig fills in the column's reference field. A false result means
                // the reference is unusable, and the column is skipped before getReferenceField is
                // read.
                boolean valid = CollectionHelper.buildReferenceConfig(column);
                if(!valid){
                    // 非有效的字段关联
                    continue;
                }
                ColumnBindInfo refField = column.getReferenceField();
                TableInfo refTable = tableService.getTableInfo(refField.getRefTable());
                ReferenceFieldInfo refFieldInfo = new ReferenceFieldInfo();
                refFieldInfo.setRefTableInfo(refTable).setReferenceField(refField);
                refs.add(refFieldInfo);
                // 是否树结构
                List<ColumnInfo> refColumns = tableService.listBindColumns(refField.getRefTable());
                if(V.isEmpty(refColumns)){
                    continue;
                }
                // A table counts as a tree when any of its columns references its own table name.
                // For example, dept.parent_id with refTable dept marks dept as a tree, and the
                // reference to dept then also goes into treeRefs.
                boolean selfRef = refColumns.stream().anyMatch(ref -> ref.getColumnExt()!=null && V.equals(ref.getTableName(), ref.getColumnExt().getRefTable()));
                if(selfRef){
                    treeRefs.add(refFieldInfo);
                }
            }
        }
        // 2. 被关联的其他表
        List<ColumnExt> tableRefs = relationService.getEntityList(Wrappers.<ColumnExt>lambdaQuery().eq(ColumnExt::getRefType, "T").eq(ColumnExt::getRefTable, tableName));
        if(V.notEmpty(tableRefs)){
            // Distinct table names ensure each referencing table is loaded and scanned once, even
            // if it has several definitions pointing here.
            List<String> referencingTables = tableRefs.stream().map(ColumnExt::getTableName).distinct().collect(Collectors.toList());
            if(V.notEmpty(referencingTables)) {
                for (String currentTable : referencingTables) {
                    List<ColumnInfo> currentColumns = tableService.listBindColumns(currentTable);
                    for (ColumnInfo column : currentColumns) {
                        // 包含关联表
                        if (column.getColumnExt() != null && "T".equals(column.getColumnExt().getRefType()) && tableName.equals(column.getColumnExt().getRefTable())) {
                            TableInfo refTable = tableService.getTableInfo(currentTable);
                            CollectionHelper.buildReferenceConfig(column);
                            ColumnBindInfo refField = column.getReferenceField();
                            ReferenceFieldInfo refFieldInfo = new ReferenceFieldInfo();
                            refFieldInfo.setRefTableInfo(refTable).setReferenceField(refField);
                            refChildren.add(refFieldInfo);
                            break;
                        }
                    }
                }
            }
        }
        // The three lists are attached to the result even when they are empty.
        refInfo.setRefs(refs).setTreeRefs(treeRefs).setRefChildren(refChildren);
        return JsonResult.OK(refInfo);
    }

    /**
     * 是否为树结构
     * @return
     */
    @OperationLog
    @GetMapping("/trtbls")
    @Deprecated
    public JsonResult listTreeTables() {
        // 获取所有关联关系定义
        List<ColumnExt> refs = relationService.listAll();
        // Each empty stage below returns the same fixed failure message, so the caller cannot tell
        // which stage produced nothing.
        if(V.isEmpty(refs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 过滤自关联
        List<ColumnExt> selfRefs = refs.stream().filter(item -> V.equals(item.getTableName(), item.getRefTable())).collect(Collectors.toList());
        if(V.isEmpty(selfRefs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 过滤不存在的
        List<TableInfo> tables = tableService.listTables(true);
        List<String> tableNames = BeanUtils.collectToList(tables, TableInfo::getTableName);
        // tableNames is a List, so each contains check is a linear scan.
        selfRefs = selfRefs.stream().filter(item -> tableNames.contains(item.getTableName())).collect(Collectors.toList());
        if(V.isEmpty(selfRefs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 筛选有效的实体表
        List<String> selfTableNames = BeanUtils.collectToList(selfRefs, ColumnExt::getTableName);
        // Filtering the table list, rather than mapping the definitions, keeps the table list's
        // order. It also returns each table once even when it has several self-referencing
        // columns.
        List<TableInfo> treeTables = tables.stream().filter(table -> selfTableNames.contains(table.getTableName())).collect(Collectors.toList());
        if(V.isEmpty(treeTables)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 返回结果
        return JsonResult.OK(treeTables);
    }

    /**
     * 是否为树结构+组合表
     * @return
     */
    @OperationLog
    @GetMapping("/trlsttbls")
    @Deprecated
    public JsonResult listTreeTableRelations() {
        // 获取所有关联关系定义
        List<ColumnExt> refs = relationService.listAll();
        // The same filtering stages as listTreeTables run here, plus one more: only tree tables
        // that other tables reference are returned. Each of those carries its referencing tables
        // as children.
        if(V.isEmpty(refs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 过滤自关联
        List<ColumnExt> selfRefs = refs.stream().filter(item -> V.equals(item.getTableName(), item.getRefTable())).collect(Collectors.toList());
        if(V.isEmpty(selfRefs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        List<String> selfTableNameList = BeanUtils.collectToList(selfRefs, ColumnExt::getTableName);
        // 过滤非自关联，且包含自关联的
        List<ColumnExt> otherRefs = refs.stream().filter(item -> !V.equals(item.getTableName(), item.getRefTable()) && selfTableNameList.contains(item.getRefTable()))
                .collect(Collectors.toList());
        if(V.isEmpty(otherRefs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 过滤不存在的
        List<TableInfo> tables = tableService.listTables(true);
        List<String> tableNames = BeanUtils.collectToList(tables, TableInfo::getTableName);
        selfRefs = selfRefs.stream().filter(item -> tableNames.contains(item.getTableName())).collect(Collectors.toList());
        // Both lists are filtered to existing tables. If either becomes empty, no tree table can
        // have children.
        otherRefs = otherRefs.stream().filter(item -> tableNames.contains(item.getTableName())).collect(Collectors.toList());
        if(V.isEmpty(selfRefs) || V.isEmpty(otherRefs)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 筛选有效的实体表
        List<String> selfTableNames = BeanUtils.collectToList(selfRefs, ColumnExt::getTableName);
        // Groups otherRefs by refTable, so each tree table's name maps to the definitions pointing
        // at it.
        Map<String, List<ColumnExt>> otherRefMap = BeanUtils.convertToStringKeyObjectListMap(otherRefs, BeanUtils.convertToFieldName(ColumnExt::getRefTable));
        List<TableInfo> candidateTables = tables.stream().filter(table -> selfTableNames.contains(table.getTableName())).collect(Collectors.toList());
        // 装配children并过滤无子项的
        List<TableInfo> result = new ArrayList<>();
        for(TableInfo treeTable : candidateTables){
            // Tree tables that nothing references are left out of the result.
            List<ColumnExt> children = otherRefMap.get(treeTable.getTableName());
            if(V.isEmpty(children)){
                continue;
            }
            List<String> childNames = BeanUtils.collectToList(children, ColumnExt::getTableName);
            // Children are the TableInfo objects of the referencing tables, set directly on the
            // objects from the listed tables. For example, if dept references itself and
            // user.dept_id references dept, the result is dept with children [user].
            treeTable.setChildren(tables.stream().filter(table -> childNames.contains(table.getTableName())).collect(Collectors.toList()));
            result.add(treeTable);
        }
        if(V.isEmpty(result)){
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6L+Y5rKh5pyJ56ym5ZCI5p2h5Lu255qE5a6e5L2T5YiX6KGo5Y+v5L6b6YCJ5oup"));
        }
        // 返回结果
        return JsonResult.OK(result);
    }

    /**
     * 获取表的列信息
     *
     * @param tableName
     * @return
     */
    @OperationLog
    @GetMapping("/cols/{table}")
    @Deprecated
    public JsonResult listColumns(@PathVariable("table") String tableName) {
        // Loads the bound columns and, for tree-structured references, records the referenced
        // table's primary key field on the column extension so callers know which field to link
        // on.
        try {
            // 获取表的列
            List<ColumnInfo> columns = tableService.listBindColumns(tableName);
            // 循环读取当前选择表的字段，根据字段的referenceTable获取关联数据表的主键字段
            for (ColumnInfo column : columns) {
                // 判断该字段关联树结构且有关联表
                if (column.getColumnExt() != null &&
                        column.getColumnExt().isRefTreeStruct() && V.notEmpty(column.getColumnExt().getRefTable())) {
                    //获取当前外键关联表的所有字段
                    List<ColumnInfo> refColumns = tableService.listReferenceColumns(column.getColumnExt().getRefTable());
                    // A null or empty column list for the referenced table leaves
                    // refPrimaryFieldName unset.
                    if (refColumns != null && refColumns.size() > 0) {
                        //循环关联表字段，根据关联字段的是否是关联表主键判断获取字段
                        for (ColumnInfo refColumn : refColumns) {
                            if (refColumn.isPrimaryKey()) {
                                //将获取的字段放到字段关联实体中
                                column.getColumnExt().setRefPrimaryFieldName(refColumn.getFieldName());
                                // Only the first primary-key column found is used; for a composite
                                // key, the later key columns are ignored.
                                break;
                            }
                        }
                    }
                }
            }
            // The column objects are returned with the primary key field names filled in.
            return JsonResult.OK(columns);
        } catch (Exception e) {
            // Any exception, including a null column list from the service, ends in a fixed
            // failure message that includes the table name.
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo57uT5p6E5aSx6LSlOiB7fQ=="), e.getMessage());
            return JsonResult.FAIL_OPERATION("获取" + tableName + Base64Utils.decodeBase64("6KGo55qE6KGo57uT5p6E5aSx6LSl"));
        }
    }

    /**
     * 获取表的索引信息
     *
     * @param tableName
     * @return
     */
    @OperationLog
    @GetMapping("/idx/{table}")
    @Deprecated
    public JsonResult listIndexes(@PathVariable("table") String tableName) {
        try {
            // Index definitions come straight from the service. Failures are logged and reported
            // with the table name, as in listColumns.
            List<IndexDefinition> indexes = tableService.listIndexes(tableName);
            return JsonResult.OK(indexes);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo5L+h5oGv5aSx6LSlOiB7fQ=="), e.getMessage());
            return JsonResult.FAIL_OPERATION("获取" + tableName + Base64Utils.decodeBase64("6KGo55qE6KGo5L+h5oGv5aSx6LSl"));
        }
    }

    /**
     * 获取绑定的关联信息字段
     *
     * @param tableName
     * @return
     */
    @OperationLog
    @GetMapping("/rfcolfld/{table}")
    @Deprecated
    public JsonResult listReferenceColumnFields(@PathVariable("table") String tableName) {
        try {
            // The service builds the map for this table and it is returned unchanged.
            Map<String, BindFieldInfo> fields = tableService.getReferenceColumnFields(tableName);
            return JsonResult.OK(fields);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo57uT5p6E5aSx6LSlOiB7fQ=="), e.getMessage());
            return JsonResult.FAIL_OPERATION("获取" + tableName + Base64Utils.decodeBase64("6KGo55qE6KGo57uT5p6E5aSx6LSl"));
        }
    }

    /**
     * 获取数据库的示例数据
     *
     * @param tableName
     * @return
     * @throws Exception
     */
    @OperationLog
    @GetMapping("/exmpdt/{tableName}")
    @Deprecated
    public JsonResult getSampleData(@PathVariable("tableName") String tableName) throws Exception{
        try {
            // 获取表的示例数据
            List<Map<String, Object>> sample = tableService.fetchSampleData(tableName, 5);
            return JsonResult.OK(sample);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo5qC35L6L5pWw5o2u5YiX6KGo5aSx6LSlOiB7fQ=="), e.getMessage());
            return JsonResult.FAIL_OPERATION("获取" + tableName + Base64Utils.decodeBase64("6KGo55qE5qC35L6L5pWw5o2u5YiX6KGo5aSx6LSl"));
        }
    }

    /**
     * 创建表
     *
     * @param tableInfo
     * @return
     */
    @OperationLog
    @PostMapping("/tbl")
    @Deprecated
    public JsonResult createTable(@ModelAttribute TableInfo tableInfo){
        try {
            // Any exception's message is passed back to the caller as the failure text.
            tableService.createTable(tableInfo);
        } catch (Exception e) {
            return JsonResult.FAIL_OPERATION(e.getMessage());
        }
        return JsonResult.OK().msg(Base64Utils.decodeBase64("5pWw5o2u6KGo5re75Yqg5oiQ5Yqf"));
    }

    /**
     * 删除表
     *
     * @param tableName
     * @return
     */
    @OperationLog
    @PostMapping("/drp/{tableName}")
    @Deprecated
    public JsonResult dropTable(@PathVariable("tableName") String tableName){
        // dropTable reports failure by returning a non-null error string; null means the table was
        // dropped.
        String error = tableService.dropTable(tableName);
        if (error != null) {
            return JsonResult.FAIL_OPERATION(error);
        }
        return JsonResult.OK().msg(Base64Utils.decodeBase64("5Yig6Zmk5pWw5o2u6KGoIA==")  + tableName + Base64Utils.decodeBase64("IOaIkOWKnw=="));
    }

    /**
     * 重命名表
     *
     * @param oldName
     * @param tableInfo
     * @return
     */
    @OperationLog
    @PostMapping("/rnm/{tableName}")
    @Deprecated
    public JsonResult renameTable(@PathVariable("tableName") String oldName, @ModelAttribute TableInfo tableInfo){
        // renameTable uses the same contract as dropTable: null means success, and the success
        // message includes the old name.
        String error = tableService.renameTable(oldName, tableInfo);
        if (error != null) {
            return JsonResult.FAIL_OPERATION(error);
        }
        return JsonResult.OK().msg(Base64Utils.decodeBase64("6YeN5ZG95ZCN5pWw5o2u6KGoIA==") + oldName + Base64Utils.decodeBase64("IOaIkOWKn++8jOivt+eojeWQjuehruiupOS/ruaUuee7k+aenOOAgg=="));
    }

    /**
     * 生成文件
     *
     * @param tableName
     * @param request
     * @return
     */
    @OperationLog
    @PostMapping("/mdf/{tableName}")
    @Deprecated
    public JsonResult modifyTable(@PathVariable("tableName") String tableName,
                                  HttpServletRequest request){
        // Reads the configuration payload and two flags from request parameters. Each flag is true
        // only when its parameter exactly equals the same fixed comparison string; an absent
        // parameter gives false.
        String payload = request.getParameter(Base64Utils.decodeBase64("Y29uZmlnZGF0YQ=="));
        boolean modifyCode = Base64Utils.decodeBase64("dHJ1ZQ==").equals(request.getParameter(Base64Utils.decodeBase64("dXBkYXRlQ29kZXM=")));
        boolean createCode = Base64Utils.decodeBase64("dHJ1ZQ==").equals(request.getParameter(Base64Utils.decodeBase64("Z2VuZXJhdGVDb2Rlcw==")));
        try {
            // On success the service returns a module path, which becomes the response data.
            String modulePath = tableService.modifyTable(tableName, payload, createCode, modifyCode);
            return JsonResult.OK(modulePath);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("55Sf5oiQ5Luj56CB5aSx6LSlOiB7fQ=="), e.getMessage());
            return JsonResult.FAIL_OPERATION(e.getMessage());
        }
    }


    /**
     * 创建索引
     *
     * @param indexDefinition
     * @return
     */
    @OperationLog
    @PostMapping("/tblIdx")
    @Deprecated
    public JsonResult createIndex(@ModelAttribute IndexDefinition indexDefinition){
        // The service reports success as a boolean; a false result gives a failure with an empty
        // message.
        boolean created = tableService.createIndex(indexDefinition);
        if (created){
            return JsonResult.OK();
        }
        return JsonResult.FAIL_OPERATION("");
    }

    /**
     * 删除索引
     *
     * @param indexDefinition
     * @return
     */
    @OperationLog
    @PostMapping("/drpTblIdx")
    @Deprecated
    public JsonResult dropIndex(@ModelAttribute IndexDefinition indexDefinition){
        // dropIndex behaves like createIndex: true gives OK, and false gives a failure with an
        // empty message.
        boolean dropped = tableService.dropIndex(indexDefinition);
        if (dropped){
            return JsonResult.OK();
        }
        return JsonResult.FAIL_OPERATION("");
    }


    /**
     * 查询图表数据
     * @param params
     * @return
     */
    @OperationLog
    @PostMapping("/eqs")
    @Deprecated
    public JsonResult queryChartData(@RequestBody Map<String, Object> params){
        // The body must be non-empty and hold a non-null entry under the key that is later read as
        // the query text.
        if(V.isEmpty(params) || params.get(Base64Utils.decodeBase64("c3Fs")) == null){
            return JsonResult.FAIL_EXCEPTION(Base64Utils.decodeBase64("5Y+C5pWw6ZSZ6K+v"));
        }
        // The converter column list arrives as generic JSON values. It is re-serialized and parsed
        // into ColumnInfo objects, and it defaults to an empty list.
        Object converterColumnsObj = params.get(Base64Utils.decodeBase64("ZXh0Q29udmVydG9yQ29sdW1ucw=="));
        List<ColumnInfo> converterColumns = Collections.emptyList();
        if(converterColumnsObj != null){
            converterColumns = JSON.parseArray(JSON.toJSONString(converterColumnsObj), ColumnInfo.class);
        }
        // 天数
        int days = 7;
        Object daysObj = params.get(Base64Utils.decodeBase64("ZGF5cw=="));
        if(daysObj != null){
            days = Integer.valueOf(String.valueOf(daysObj));
        }
        try {
            String sql = String.valueOf(params.get(Base64Utils.decodeBase64("c3Fs")));
            // The SQL runs with an empty parameter list, so the query text must be complete on its
            // own.
            List<Map<String, Object>> rows = SqlExecutor.executeQuery(sql, Collections.emptyList());
            // An empty result set ends the request. This also guarantees that rows.get(0) below
            // has a row to read.
            if(V.isEmpty(rows)){
                return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6I635Y+W5pWw5o2u5Li656m6"));
            }
            // 单独处理Converter
            Map<String, List<String>> labelsMap = new HashMap<>();
            if(V.notEmpty(converterColumns)){
                // valueMaps caches a map from raw value to LabelValue for each reference key.
                // Columns sharing a dictionary or table reference therefore load their options
                // once.
                Map<String, Map<String, LabelValue>> valueMaps = new HashMap<>();
                // 预处理
                for(ColumnInfo column : converterColumns){
                    // Dictionary reference: refColumn names the dictionary, and its label/value
                    // options become both the value map and the ordered label list.
                    if(column.getColumnExt()!=null && V.equals("D", column.getColumnExt().getRefType()) && V.notEmpty(column.getColumnExt().getRefColumn())){
                        String refKey = buildRefKey(column);
                        if(V.isEmpty(refKey)){
                            continue;
                        }
                        if(valueMaps.get(refKey) == null){
                            // 字典引用
                            List<LabelValue> options = dictionaryService.getLabelValueList(column.getColumnExt().getRefColumn());
                            // 装配已有数据
                            Map<String, LabelValue> valueMap = BeanUtils.convertToStringKeyObjectMap(options, LabelValue::getValue);
                            valueMaps.put(refKey, valueMap);
                            // 记录labels
                            List<String> labels = options.stream().map(LabelValue::getLabel).collect(Collectors.toList());
                            labelsMap.put(column.getFieldLabel(), labels);
                        }
                    }
                    // 关联表引用
                    else if (column.getColumnExt()!=null && V.equals("T", column.getColumnExt().getRefType())
                             && V.notEmpty(column.getColumnExt().getRefTable()) && V.notEmpty(column.getColumnExt().getRefColumn()) && V.notEmpty(column.getColumnExt().getAsColumn())){
                        // Table reference: the options are built from refTable, using asColumn and
                        // refColumn as the LabelValue pair.
                        String refKey = buildRefKey(column);
                        if(V.isEmpty(refKey)){
                            continue;
                        }
                        if(valueMaps.get(refKey) == null){
                            LabelValue labelValue = new LabelValue(column.getColumnExt().getAsColumn(), column.getColumnExt().getRefColumn());
                            List<LabelValue> options = tableService.buildOptions(column.getColumnExt().getRefTable(), labelValue, 20);
                            // 装配已有数据
                            Map<String, LabelValue> valueMap = BeanUtils.convertToStringKeyObjectMap(options, LabelValue::getValue);
                            valueMaps.put(refKey, valueMap);
                            // 记录labels
                            List<String> labels = options.stream().map(LabelValue::getLabel).collect(Collectors.toList());
                            labelsMap.put(column.getFieldLabel(), labels);
                        }
                    }
                    else if(Base64Utils.decodeBase64("RGF0ZQ==").equals(column.getFieldPackagingType())){
                        Date now = new Date();
                        Date start = D.addDays(now, -days+1);
                        List<String> dateList = D.rangeDateList(start, now);
                        labelsMap.put(column.getFieldLabel(), dateList);
                    }
                }
                // 开始转换
                for(Map<String, Object> row : rows){
                    for(ColumnInfo column : converterColumns){
                        // 处理converter
                        if( (V.notEmpty(column.getColumnExt()) && V.equals("D", column.getColumnExt().getRefType()) && V.notEmpty(column.getColumnExt().getRefColumn())) ||
                            V.notEmpty(V.notEmpty(column.getColumnExt()) && V.equals("T", column.getColumnExt().getRefType()) && V.notEmpty(column.getColumnExt().getRefTable())
                                    && V.notEmpty(column.getColumnExt().getRefColumn()) && V.notEmpty(column.getColumnExt().getAsColumn()))){
                            String refKey = buildRefKey(column);
                            // Skips columns that the preprocessing loop did not cache, including
                            // those whose reference key came out empty.
                            if(V.isEmpty(refKey) || valueMaps.get(refKey) == null){
                                continue;
                            }
                            Map<String, LabelValue> valueMap = valueMaps.get(refKey);
                            String label = column.getFieldLabel();
                            if(V.isEmpty(valueMap) || V.isEmpty(row.get(label))){
                                continue;
                            }
                            String key = String.valueOf(row.get(label));
                            if(valueMap.get(key) != null){
                                row.put(label, valueMap.get(key).getLabel());
                            }
                        }
                    }
                }
            }

            // seriesField starts as the literal placeholder "数量". It remains so when no series
            // column is found, and the alias step below uses the same literal to recognise that
            // case.
            String axisField = "";
            String seriesField = "数量";
            String countField = "";
            List<String> axisValues = new ArrayList<>();
            List<String> seriesValues = new ArrayList<>();
            Map<String, Object> firstRow = rows.get(0);
            Set<String> keys = firstRow.keySet();
            // Fast path: if the first row already uses the fixed names, those columns are taken as
            // axis and count. groupKey, if present, is taken as the series.
            if(keys.containsAll(Arrays.asList(categoryKey, valueKey))){
                axisField = categoryKey;
                countField = valueKey;
                if(keys.contains(groupKey)){
                    seriesField = groupKey;
                    // Distinct values keep the order in which they first appear in the rows, which
                    // sets the series order.
                    seriesValues = rows.stream().map(item -> (String.valueOf(item.get(groupKey)))).distinct().collect(Collectors.toList());
                }
                axisValues = rows.stream().map(item -> (String.valueOf(item.get(categoryKey)))).distinct().collect(Collectors.toList());
            }
            else {
                // Inference path: every cell of every row is scanned. Long, Integer, Double and
                // Float values mark their column as the count field, and the last such column seen
                // wins. Any other value, including null or BigDecimal, marks its column as text.
                Set<String> textKeys = new HashSet<>();
                for (Map<String, Object> row : rows) {
                    for (Map.Entry<String, Object> entry : row.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof Long || value instanceof Integer || value instanceof Double || value instanceof Float) {
                            countField = entry.getKey();
                        } else {
                            textKeys.add(entry.getKey());
                        }
                    }
                }
                // At least one text column and one numeric column are needed to build a chart.
                if (V.isEmpty(textKeys) || V.isEmpty(countField)) {
                    return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("5pWw5o2u5qC85byP5pyq5Yy56YWN"));
                }
                // 初步假定
                String bestKey = "";
                Double bestRatio = 0.0;
                // The first text column whose distinct count equals the row count becomes the
                // axis. Every other text column is assigned to the series in turn, so the last one
                // assigned remains the series.
                for (String textKey : textKeys) {
                    List<String> distinctValues = rows.stream().map(item -> (String.valueOf(item.get(textKey)))).distinct().collect(Collectors.toList());
                    if (distinctValues.size() == rows.size() && V.isEmpty(axisField)) {
                        axisField = textKey;
                        axisValues = distinctValues;
                    } else {
                        seriesField = textKey;
                        seriesValues = distinctValues;
                    }
                    // 是否用于分组
                    if (V.isEmpty(axisField)) {
                        // While no axis has been chosen, each column's ratio of distinct values to
                        // rows is tracked. For example, 3 distinct values over 6 rows gives 0.5,
                        // and the highest ratio is remembered.
                        Double ratio = distinctValues.size() / Double.valueOf(String.valueOf(rows.size()));
                        if (ratio > bestRatio) {
                            bestKey = textKey;
                            bestRatio = ratio;
                        }
                    }
                }
                // 用于分组
                if(V.isEmpty(axisField)){
                    for (String textKey : textKeys) {
                        List<String> distinctValues = rows.stream().map(item -> (String.valueOf(item.get(textKey)))).distinct().collect(Collectors.toList());
                        if (V.equals(textKey, bestKey)) {
                            axisField = textKey;
                            axisValues = distinctValues;
                            continue;
                        }
                        seriesField = textKey;
                        seriesValues = distinctValues;
                    }
                }
            }

            // Without series values, a single placeholder series is used. The flag makes every row
            // match on the series during the pivot below.
            boolean noSeriesColumn = false;
            if(V.isEmpty(seriesValues)){
                seriesValues.add("数量");
                noSeriesColumn = true;
            }
            // 处理converter
            if(V.notEmpty(labelsMap.get(seriesField))){
                seriesValues = labelsMap.get(seriesField);
            }
            if(V.notEmpty(labelsMap.get(axisField))){
                axisValues = labelsMap.get(axisField);
            }
            // 数据装载
            Map<String, List<Object>> seriesData = new HashMap<>();
            for(String seriesValue : seriesValues){
                List<Object> values = new ArrayList<>();
                for(String axisValue : axisValues){
                    Object value = 0;
                    for(Map<String, Object> row : rows){
                        // Both sides are compared as strings, so a null cell becomes "null" and
                        // can only match an axis or series value of "null".
                        String rowAxis = String.valueOf(row.get(axisField));
                        String rowSeries = String.valueOf(row.get(seriesField));
                        if(V.equals(rowAxis, axisValue) && (noSeriesColumn || V.equals(rowSeries, seriesValue))){
                            value = row.get(countField);
                            break;
                        }
                    }
                    values.add(value);
                }
                seriesData.put(seriesValue, values);
            }
            // 是否已为统一规定的固定列名，非则变换
            Map<String, String> aliasMap = new HashMap<>();
            if(!categoryKey.equals(axisField)){
                aliasMap.put(axisField, categoryKey);
            }
            // No series alias is added when the series is the placeholder, is the same column as
            // the axis, or already uses groupKey.
            if(V.notEmpty(seriesField) && !V.equals(axisField, seriesField) && !"数量".equals(seriesField) && !groupKey.equals(seriesField)){
                aliasMap.put(seriesField, groupKey);
            }
            if(!valueKey.equals(countField)){
                aliasMap.put(countField, valueKey);
            }
            // 整理返回
            Map<String, Object> result = new HashMap<>();
            result.put(Base64Utils.decodeBase64("dGl0bGU="), axisValues);
            result.put(Base64Utils.decodeBase64("Z3JvdXBEYXRh"), seriesData);
            result.put(Base64Utils.decodeBase64("YWR2aWNlRmllbGRNYXA="), aliasMap);
            return JsonResult.OK(result);
        }catch (Exception e){
            return JsonResult.FAIL_EXCEPTION(Base64Utils.decodeBase64("5p+l6K+i5omn6KGM5aSx6LSl77yM6K+35qOA5p+lU1FM6K+t5Y+l"));
        }
    }

    /**
     * Builds the cache key for a reference column; callers have already checked that columnExt is
     * non-null. "T" gives refTable + "__" + refColumn, so dept and name give "dept__name". "D"
     * gives the dictionary name alone. Any other type gives "", which callers skip.
     */
    @Deprecated
    private String buildRefKey(ColumnInfo column) {
        if(V.equals("T", column.getColumnExt().getRefType())){
            return column.getColumnExt().getRefTable() + "__" + column.getColumnExt().getRefColumn();
        }
        else if(V.equals("D", column.getColumnExt().getRefType())){
            return column.getColumnExt().getRefColumn();
        }
        return "";
    }
}
