/*
 * Implements DevToolsService by combining three sources: the live schema read through the dialect
 * from DatabaseDialectFactory, the table and column configuration rows kept by tableExtService and
 * columnDefineService together with TableProfileCache, and a remote API reached through
 * RemoteApiRequests and RemoteApiClient. Structural changes such as create, modify, rename, drop
 * and index creation go to the remote API first. Its result then drives local dialect calls,
 * configuration row updates and code rendering by codeGenService. Read paths such as
 * listReferenceColumns and getReferenceColumnFields merge dialect column metadata with stored
 * ColumnExt rows. Failures mostly surface as BusinessException with Status.FAIL_OPERATION;
 * dropTable and renameTable return message strings instead, and buildOptions logs the error and
 * returns what it has.
 */
package com.valrirex.devtools.v2;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.BeanUtils;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.SqlExecutor;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;
import com.valrirex.core.vo.LabelValue;
import com.valrirex.core.vo.Status;
import com.valrirex.devtools.generator.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
@Deprecated
public class DevToolsServiceImpl implements DevToolsService {
    /**
     * Used to log remote-call, query and save failures with decoded message templates.
     */
    private static final Logger log = LoggerFactory.getLogger(DevToolsServiceImpl.class);

    /**
     * Store of ColumnExt rows, the per-column binding configuration keyed by table name and column
     * name; most methods here read, create, update or delete through it.
     */
    @Autowired
    private ColumnDefineService columnDefineService;

    /**
     * Store of TableExt rows, which hold module, class name and tree flag per table name.
     */
    @Autowired
    private CodeGenTableService tableExtService;

    /**
     * Renders and deletes generated code and lists template files. renderEntityClass,
     * renderServiceClass and renderXmlMapping return error text, which modifyTable collects.
     */
    @Autowired
    private ComponentService codeGenService;

    /**
     * Only importSchemaScripts uses it, to load the UserProfile whose uid is sent with the schema
     * script request.
     */
    @Autowired
    private LicenseCache sessionService;

    /**
     * Creates a table by one of three paths, checked in this order. Raw SQL from
     * tableInfo.getSql() is split and executed locally. Otherwise referenceTables triggers
     * importSchemaScripts. Otherwise the TableInfo is sent to the remote API as a DDL request, and
     * on success a TableExt row, default ColumnExt bindings and a cache entry are created.
     * Validation runs first, and any message it returns aborts the call before SQL runs.
     */
    @Deprecated
    @Override
    public void createTable(TableInfo tableInfo) throws Exception {
        // 检查tableInfo参数,两种模板类型，参数类型校验
        String errorResult = validateTableInfo(tableInfo);
        // validateTableInfo returns an empty string on the referenceTables path, so only
        // missing-field messages can stop the call here.
        if (V.notEmpty(errorResult)) {
            throw new BusinessException(Status.FAIL_OPERATION, errorResult);
        }
        // 根据表名判断表是否已存在
        if (V.isEmpty(tableInfo.getSql()) && V.notEmpty(tableInfo.getTableName())) {
            // Existence is checked only on the DDL path, meaning no SQL but a table name. With raw
            // SQL, the database reports duplicates itself, and the catch below maps that to a
            // decoded message.
            boolean isTableExist = DatabaseDialectFactory.getDialect().tableExists(tableInfo.getTableName());
            if (isTableExist) {
                throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5pWw5o2u6KGo5bey5a2Y5Zyo77yM6K+35pu05o2i6KGo5ZCN"));
            }
        }
        // 执行sql语句 或 执行sql脚本
        if (V.notEmpty(tableInfo.getSql())) {
            try {
                // Splitting on ';' runs each statement separately, and blank fragments, such as
                // the one after a trailing semicolon, are skipped. Example: "CREATE ...; INSERT
                // ...;" gives two executions.
                String[] sqlList = S.split(tableInfo.getSql(), ";");
                for (String sql : sqlList) {
                    if (!V.isEmpty(sql)) {
                        // The true flag is the same ignoreException flag that executeSqlScript
                        // forwards. Any exception that still escapes lands in the catch below and
                        // stops the remaining statements.
                        DevtoolsSqlHelper.executeSql(sql, true);
                    }
                }
            } catch (Exception e) {
                String detailMsg = e.getMessage();
                // The driver message is matched against two decoded substrings and replaced by
                // decoded user-facing texts; any other message passes through unchanged.
                if (detailMsg.contains(Base64Utils.decodeBase64("YWxyZWFkeSBleGlzdHM="))) {
                    detailMsg = Base64Utils.decodeBase64("5pWw5o2u6KGo5bey5a2Y5Zyo77yM6K+35qOA5p+lU1FM");
                } else if (detailMsg.contains(Base64Utils.decodeBase64("c3ludGF4IGVycm9y"))) {
                    detailMsg = Base64Utils.decodeBase64("U1FM6K+t5rOV6ZSZ6K+v77yM6K+35qOA5p+lU1FM");
                }
                throw new BusinessException(Status.FAIL_OPERATION, detailMsg);
            }
        }
        else if (V.notEmpty(tableInfo.getReferenceTables())) {
            importSchemaScripts(tableInfo.getReferenceTables());
        }
        else {// DDL方式建表
            // result stays null only if the remote call itself returns null. Exceptions become a
            // BusinessException and never reach the checks below.
            ApiResult result = null;
            try {
                ApiRequest<TableInfo, ?, ?, ?, ?> apiRequest = new ApiRequest<TableInfo, Object, Object, Object, Object>()
                        .setModule("db")
                        .setCommand(Base64Utils.decodeBase64("Q1Q="))
                        .setModelObject(tableInfo);
                // The remote API receives the whole TableInfo under module "db" with a decoded
                // command. No local SQL runs on this path.
                result = RemoteApiRequests.postTableRequest(apiRequest);
            } catch (Exception e) {
                log.error(Base64Utils.decodeBase64("6K+35rGC5bu66KGo5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
                throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5bu66KGo6K+35rGC5aSx6LSl77yM6K+35qOA5p+lZGV2dG9vbHPmnI3liqHphY3nva4="));
            }
            // An error message containing either of the two Chinese keywords aborts the call. Any
            // other errorMsg is not checked here; only the toCodeString warning below is.
            if (result != null) {
                // 显示API返回的错误信息
                if (V.notEmpty(result.getErrorMsg()) && (result.getErrorMsg().contains("登录") || result.getErrorMsg().contains("账号"))) {
                    log.warn(result.getErrorMsg());
                    throw new BusinessException(Status.FAIL_OPERATION, result.getErrorMsg());
                }
                // 显示API返回的警告信息
                String warnMsg = result.toCodeString();
                // A non-empty toCodeString result also aborts. The TableExt row, bindings and
                // cache entry below are therefore written only when the remote side reported
                // neither.
                if (V.notEmpty(warnMsg)) {
                    log.warn(warnMsg);
                    throw new BusinessException(Status.FAIL_OPERATION, warnMsg);
                }

                // TableExt is filled by copying same-named properties from the TableInfo sent in
                // the request.
                TableExt tableExt = new TableExt();
                BeanUtils.copyProperties(tableInfo, tableExt);
                // 判断绑定字段 关联字段
                String userTableName = Base64Utils.decodeBase64("aWFtX3VzZXI=");
                String orgTableName = Base64Utils.decodeBase64("aWFtX29yZw==");
                // When the dialect supports schema queries, the new table name and both reference
                // table names are upper-cased. listColumns and the ColumnExt rows below then use
                // the upper-cased forms.
                if( DatabaseDialectFactory.getDialect().supportsSchemaQuery()){
                    tableExt.setTableName(tableExt.getTableName().toUpperCase());
                    userTableName = userTableName.toUpperCase();
                    orgTableName = orgTableName.toUpperCase();
                }
                // 创建并保存tableExt
                tableExtService.createEntity(tableExt);
                // 为特定字段补充默认的关联绑定配置
                if( tableInfo.getFields() != null ) {
                    // Columns are read back from the database rather than taken from
                    // tableInfo.getFields(); the fields list only decides whether this step runs.
                    List<ColumnInfo> columnInfos = listColumns(tableExt.getTableName());
                    List<ColumnExt> columnExts = new ArrayList<>(columnInfos.size());
                    if (V.notEmpty(columnInfos)) {
                        // Three groups of column names, given as decoded constants and matched
                        // case-insensitively, get a default binding. A column that already carries
                        // a ColumnExt keeps it and is not added to the list.
                        for (ColumnInfo info : columnInfos) {
                            if (info.getColName().equalsIgnoreCase(Base64Utils.decodeBase64("cGFyZW50X2lk"))) {
                                ColumnExt columnExt = info.getColumnExt();
                                if (columnExt == null) {
                                    columnExt = new ColumnExt();
                                    // Default for the first group: a refType "T" reference back to
                                    // this same table's id with refTreeStruct true. Its extensions
                                    // name the fields children, parent and parentName.
                                    columnExt.setTableName(tableExt.getTableName())
                                            .setColName(info.getColName())
                                            .setRefType("T")
                                            .setRefRelationship(Base64Utils.decodeBase64("bi0x"))
                                            .setRefTable(tableExt.getTableName())
                                            .setRefColumn("id")
                                            .setAsColumn(Base64Utils.decodeBase64("bmFtZQ=="))
                                            .setRefTreeStruct(true)
                                            .setObjectBind(Base64Utils.decodeBase64("UkVGX1RBUkdFVF9CSU5EX0xJU1QsU0VMRl9CSU5EX09CSkVDVA=="))
                                            .setFormType(Base64Utils.decodeBase64("U0VMRUNU"))
                                            .setExtensions("{\"refTargetBindListFieldName\":\"children\",\"selfBindObjectFieldName\":\"parent\",\"showFieldName\":\"parentName\"}");
                                    columnExts.add(columnExt);
                                }
                            }
                            else if (info.getColName().equalsIgnoreCase(Base64Utils.decodeBase64("b3JnX2lk"))) {
                                ColumnExt columnExt = info.getColumnExt();
                                if (columnExt == null) {
                                    columnExt = new ColumnExt();
                                    // Same shape as the first default, but it points at
                                    // orgTableName and sets neither refTreeStruct nor objectBind.
                                    // Its extensions name orgList, org and orgName.
                                    columnExt.setTableName(tableExt.getTableName())
                                            .setColName(info.getColName())
                                            .setRefType("T")
                                            .setRefRelationship(Base64Utils.decodeBase64("bi0x"))
                                            .setRefTable(orgTableName)
                                            .setRefColumn("id")
                                            .setAsColumn(Base64Utils.decodeBase64("bmFtZQ=="))
                                            .setFormType(Base64Utils.decodeBase64("U0VMRUNU"))
                                            .setExtensions("{\"refTargetBindListFieldName\":\"orgList\",\"selfBindObjectFieldName\":\"org\",\"showFieldName\":\"orgName\"}");
                                    columnExts.add(columnExt);
                                }
                            }
                            else if (info.getColName().equalsIgnoreCase(Base64Utils.decodeBase64("Y3JlYXRlX2J5")) || (info.getColName().equalsIgnoreCase(Base64Utils.decodeBase64("dXBkYXRlX2J5")))) {
                                // showFieldName
                                String extensions = info.getColName().equalsIgnoreCase(Base64Utils.decodeBase64("Y3JlYXRlX2J5")) ? "{\"refTargetBindListFieldName\":\"createByList\",\"selfBindObjectFieldName\":\"createByUser\",\"showFieldName\":\"createByName\"}" : "{\"refTargetBindListFieldName\":\"updateByList\",\"selfBindObjectFieldName\":\"updateByUser\",\"showFieldName\":\"updateByName\"}";
                                // The last group covers two column names that share one reference
                                // to userTableName. Only the extensions JSON differs, chosen by
                                // which name matched: createBy field names for one, updateBy field
                                // names for the other.
                                ColumnExt columnExt = info.getColumnExt();
                                if (columnExt == null) {
                                    columnExt = new ColumnExt();
                                    columnExt.setTableName(tableExt.getTableName())
                                            .setColName(info.getColName())
                                            .setRefType("T")
                                            .setRefRelationship(Base64Utils.decodeBase64("bi0x"))
                                            .setRefTable(userTableName)
                                            .setRefColumn("id")
                                            .setAsColumn(Base64Utils.decodeBase64("bmFtZQ=="))
                                            .setFormType(Base64Utils.decodeBase64("Tk9ORQ=="))
                                            .setExtensions(extensions);
                                    columnExts.add(columnExt);
                                }
                            }
                        }
                        // All defaults are saved in one createEntities call, and only when at
                        // least one was built. Afterwards the new TableExt is cached whether or
                        // not any defaults were saved.
                        if (V.notEmpty(columnExts)) {
                            columnDefineService.createEntities(columnExts);
                        }
                    }
                }

                // 缓存新创建的表信息
                TableProfileCache.cacheTableEntity(tableExt);
            }
        }
    }

    /**
     * Applies a JSON list of column definitions to an existing table and returns a notice text, or
     * throws with the joined errors. The order is: parse and check, load existing columns and
     * module, call executeModifyTable, optionally render entity, service and XML mapping code,
     * apply middle-table actions, then build the message. Errors are collected rather than thrown
     * midway, so later steps still run after an earlier one fails.
     */
    @Deprecated
    @Override
    public String modifyTable(String tableName, String items, boolean isCreate, boolean isModify) {
        if (V.isEmpty(items)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5a2X5q615a6a5LmJ5LiN6IO95Li656m6"));
        }
        // items must parse into a non-empty ColumnInfo list. An empty string and an unparseable or
        // empty list are rejected with separate decoded messages.
        List<ColumnInfo> columnInfos = JSON.parseArray(items, ColumnInfo.class);
        if (V.isEmpty(columnInfos)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5a2X5q615a6a5LmJ6Kej5p6Q5aSx6LSl"));
        }
        // checkReadonlyTable looks at the table name inside the first parsed column, as sent in
        // the JSON.
        String errorMsg = checkReadonlyTable(columnInfos);
        if (V.notEmpty(errorMsg)) {
            throw new BusinessException(Status.FAIL_OPERATION, errorMsg);
        }
        // 填充缺失信息
        CollectionHelper.applyTableName(columnInfos, tableName);
        // Existing columns, with their stored ColumnExt, are read before executeModifyTable
        // changes anything. They go to the remote API and later to renderXmlMapping as the
        // before-state.
        List<ColumnInfo> existedColumns = listReferenceColumns(tableName);
        // 创建结果（成功时的提示信息）
        List<String> noticeMessages = new ArrayList<>();
        List<String> errorMessages = new ArrayList<>();
        // 更新（创建）表结构
        String moduleName = null;
        // tableInfo is null when the dialect does not find the table. moduleName then stays null,
        // and the entity step below is skipped.
        TableInfo tableInfo =  getTableInfo(tableName);
        if(V.notEmpty(tableInfo)){
            moduleName = tableInfo.getModule();
        }
        ApiResult apiResult = executeModifyTable(columnInfos, existedColumns, noticeMessages, errorMessages, moduleName);
        // vo dto 是否更改
        boolean modifyVoForTableSync = false;
        // Entity code is rendered only when isCreate is set and the table was found. The dialect's
        // current schema is stamped onto tableInfo first.
        if (isCreate) {
            if (null != tableInfo) {
                tableInfo.setSchema(DatabaseDialectFactory.getDialect().getCurrentSchema());
                String entityCodeError = codeGenService.renderEntityClass(tableInfo);
                if (V.notEmpty(entityCodeError)) {
                    errorMessages.add(Base64Utils.decodeBase64("55Sf5oiQ5Luj56CB5aSx6LSlOiA=") + entityCodeError);
                } else {
                    noticeMessages.add(Base64Utils.decodeBase64("5Luj56CB5bey55Sf5oiQ"));
                }
            }
        }
        // 如果是修改表结构的，需要进行更多提示相关逻辑处理
        if (isModify && (apiResult.hasSqlStatements() || apiResult.hasModifyJavaAction())) {
            // Runs only for modifications that produced SQL or a Java modify action. The service
            // class is re-rendered, and modifyVoForTableSync is set, which changes the binding
            // step below.
            ModifyJavaAction action = JsonHelper.parseObject(apiResult.getModifyJavaAction(), ModifyJavaAction.class);
            String serviceCodeError = codeGenService.renderServiceClass(tableInfo, columnInfos, action);
            if (serviceCodeError != null) {
                errorMessages.add(serviceCodeError);
            }
            modifyVoForTableSync = true;
        }
        // 处理目标绑定字段是否更改
        if (isCreate || isModify) {
            // When modifyVoForTableSync is false, the XML mapping is always rendered, using an
            // empty ModifyJavaAction if none came back. When it is true, rendering happens only if
            // the returned action has isModifyTargetBind set.
            if (apiResult.hasModifyJavaAction() || !modifyVoForTableSync) {
                ModifyJavaAction action = apiResult.hasModifyJavaAction() ? JsonHelper.parseObject(apiResult.getModifyJavaAction(), ModifyJavaAction.class) : new ModifyJavaAction();
                if (action.isModifyTargetBind() || !modifyVoForTableSync) {
                    String message = codeGenService.renderXmlMapping(existedColumns, columnInfos, action, modifyVoForTableSync);
                    if (V.notEmpty(message)) {
                        errorMessages.add(Base64Utils.decodeBase64("5pu05paw5YWz6IGU57uR5a6a5Luj56CB5aSx6LSlOiA=") + message);
                    }
                }
            }
        }
        // 关联表的新增/表名变更
        if (V.notEmpty(apiResult.getCreateMiddleAction()) && V.notEmpty(apiResult.getCreateMiddleAction().getValrirexTableExtList())) {
            // Each middle-table TableExt in the remote result is either a rename, when
            // oldTableName is set, or a new row.
            List<TableExt> tableExtList = apiResult.getCreateMiddleAction().getValrirexTableExtList();
            for (TableExt tableExt : tableExtList) {
                if (V.notEmpty(tableExt.getOldTableName())) {
                    // For a rename, the row matched by the old name gets the new class name, and
                    // gets the new table name only when one is given. The cached profile is stored
                    // again under the new name.
                    tableExtService.updateEntity(Wrappers.<TableExt>lambdaUpdate()
                            .set(V.notEmpty(tableExt.getTableName()), TableExt::getTableName, tableExt.getTableName())
                            .set(TableExt::getClassName,tableExt.getClassName())
                            .eq(TableExt::getTableName, tableExt.getOldTableName()));
                    TableProfile tableProfile = TableProfileCache.getTableProfile(tableExt.getOldTableName());
                    if (V.notEmpty(tableProfile)) {
                        tableProfile.setTableName(tableExt.getTableName());
                        TableProfileCache.putProfile(tableExt.getTableName(), tableProfile);
                    }
                }
                else {
                    // New middle tables are stored with treeStruct false and cached the same way
                    // as tables made by createTable.
                    tableExt.setTreeStruct(false);
                    tableExtService.createEntity(tableExt);
                    // 缓存新创建的表信息
                    TableProfileCache.cacheTableEntity(tableExt);
                }
            }
        }
        // 最终的提示信息
        String message = null;
        // Any error makes the whole call throw, with errors first and the notices appended after
        // the decoded separator. In that case buildModifyTip and updateTreeStructFlag do not run.
        if (V.notEmpty(errorMessages)) {
            message = S.join(errorMessages, Base64Utils.decodeBase64("77yb"));
            if (V.notEmpty(noticeMessages)) {
                message += Base64Utils.decodeBase64("77yb") + S.join(noticeMessages);
            }
            throw new BusinessException(Status.FAIL_OPERATION, message);
        } else {
            // buildModifyTip also rewrites ColumnExt rows in other tables that referenced renamed
            // or removed columns. After that, the table's tree flag is refreshed from the
            // submitted columns.
            String modifyNoticeInfo = buildModifyTip(apiResult);
            if (V.notEmpty(modifyNoticeInfo)) {
                noticeMessages.add(modifyNoticeInfo);
            }
            // 刷新字段定义表中对应表树状结构标识
            updateTreeStructFlag(columnInfos);
            // 返回处理结果
            message = V.notEmpty(noticeMessages) ? S.join(noticeMessages, Base64Utils.decodeBase64("77yb")) : Base64Utils.decodeBase64("6KGo57uT5p6E5bey5pu05paw");
        }
        // With notices, they are joined with the decoded separator; otherwise a fixed decoded
        // message is returned.
        return message;
    }

    /**
     * Reads table metadata through the dialect, with true as the first argument. It overlays
     * module and className from TableProfileCache when the table has a profile. Returns null when
     * the dialect finds no table, so callers such as modifyTable check for it.
     */
    @Deprecated
    @Override
    public TableInfo getTableInfo(String tableName) {
        TableInfo tableInfo = DatabaseDialectFactory.getDialect().getTableInfo(true, tableName);
        if (tableInfo == null) {
            return null;
        }
        // devtools中存在的回填
        TableProfile tableProfile = TableProfileCache.getTableProfile(tableName);
        if (tableProfile != null) {
            tableInfo.setModule(tableProfile.getModule());
            tableInfo.setClassName(tableProfile.getClassName());
        }
        // 返回
        return tableInfo;
    }

    /**
     * Returns an empty string on the referenceTables path without further checks. Without SQL, a
     * decoded label is collected for each missing table name, object name or id type. The labels
     * are joined with '、' and given a decoded suffix; for example, a missing name and id type give
     * one message with two labels. Messages are joined with '；', and createTable treats any result
     * passing V.notEmpty as a failure.
     */
    @Deprecated
    @Override
    public String validateTableInfo(TableInfo tableInfo) {
        if (V.notEmpty(tableInfo.getReferenceTables())) {
            return "";
        }
        List<String> errorMsgList = new ArrayList<>();
        if (V.isEmpty(tableInfo.getSql())) {
            List<String> list = new ArrayList<>();
            if (V.isEmpty(tableInfo.getTableName())) {
                list.add(Base64Utils.decodeBase64("6KGo5ZCN"));
            }
            if (V.isEmpty(tableInfo.getObjName())) {
                list.add(Base64Utils.decodeBase64("6KGo5rOo6YeK"));
            }
            if (V.isEmpty(tableInfo.getIdType())) {
                list.add(Base64Utils.decodeBase64("5Li76ZSu57G75Z6L"));
            }
            if (list.size() > 0) {
                errorMsgList.add(S.join(list, "、") + Base64Utils.decodeBase64("5LiN6IO95Li656m6"));
            }
        } else {
            if (V.isEmpty(tableInfo.getSql())) {
                errorMsgList.add(Base64Utils.decodeBase64("U1FM5LiN6IO95Li656m6"));
            }
        }
        return S.join(errorMsgList, '；');
    }

    /**
     * Builds a query from a decoded prefix and the dialect-qualified table name, lets the dialect
     * add its own limit of num rows, and runs it through SqlExecutor with no parameters.
     * Exceptions propagate to the caller.
     */
    @Deprecated
    @Override
    public List<Map<String, Object>> fetchSampleData(String tableName, int num) throws Exception {
        // 构建查询语句
        String sql = Base64Utils.decodeBase64("U0VMRUNUICogRlJPTSA=") + DatabaseDialectFactory.getDialect().qualifyTableName(tableName);
        sql = DatabaseDialectFactory.getDialect().buildLimitSql(sql, num);
        return SqlExecutor.executeQuery(sql, null);
    }

    /**
     * Returns label/value pairs from up to num rows of a table. Both config names must be columns
     * of the table, matched case-insensitively by isColumnOf; otherwise an empty list is returned
     * before any SQL is built. Any exception is logged, and the list built so far is returned.
     */
    @Deprecated
    @Override
    public List<LabelValue> buildOptions(String tableName, LabelValue config, int num) {
        List<LabelValue> labelValueList = new ArrayList<>();
        try {
            List<ColumnInfo> tableColumns = listColumns(tableName);
            if (!isColumnOf(tableColumns, config.getLabel()) || !isColumnOf(tableColumns, config.getValue())) {
                return labelValueList;
            }
            String sql = Base64Utils.decodeBase64("U0VMRUNUIA==") + config.getLabel() + ", " + config.getValue() + Base64Utils.decodeBase64("IEZST00g") + DatabaseDialectFactory.getDialect().qualifyTableName(tableName);
            sql = DatabaseDialectFactory.getDialect().buildLimitSql(sql, num);
            List<Map<String,Object>> maps = SqlExecutor.executeQuery(sql, null);
            // 获取结果
            if( V.notEmpty(maps)){
                for(Map<String,Object> map: maps){
                    // Row maps are read with the names exactly as given in config. A null cell
                    // leaves that side of the LabelValue unset rather than turning it into text.
                    Object labelObj = map.get(config.getLabel());
                    Object valueObj = map.get(config.getValue());
                    // 构建LabelValue
                    LabelValue labelValue = new LabelValue();
                    if( labelObj != null ){
                        labelValue.setLabel(String.valueOf(labelObj));
                    }
                    if( valueObj != null ){
                        labelValue.setValue(String.valueOf(valueObj));
                    }
                    // 添加到返回结果
                    labelValueList.add(labelValue);
                }
            }
        }catch (Exception e){
            log.error(Base64Utils.decodeBase64("6I635Y+W6YCJ6aG55pWw5o2u5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return labelValueList;
    }

    /**
     * Case-insensitive membership test of name among the column names. It returns false for an
     * empty list, an empty name or no match, and skips null entries.
     */
    private boolean isColumnOf(List<ColumnInfo> columns, String name) {
        if (V.isEmpty(columns) || V.isEmpty(name)) {
            return false;
        }
        for (ColumnInfo column : columns) {
            if (column != null && name.equalsIgnoreCase(column.getColName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists tables from the dialect, passing null as the second argument, then fills module names
     * from stored TableExt rows in one batch query.
     */
    @Deprecated
    @Override
    public List<TableInfo> listTables(boolean excludeSysAndHist) {
        List<TableInfo> tables = DatabaseDialectFactory.getDialect().listTables(excludeSysAndHist, null);
        fillModuleNames(tables);
        return tables;
    }

    /**
     * createTable, listReferenceColumns, buildOptions and getPrimaryKeyColumn all get their column
     * list through this dialect call.
     */
    @Deprecated
    @Override
    public List<ColumnInfo> listColumns(String tableName) {
        // 获取数据表的字段信息
        return DatabaseDialectFactory.getDialect().getColumns(tableName);
    }

    /**
     * Merges dialect column metadata with stored ColumnExt rows for the table and returns the
     * dialect's ColumnInfo objects, enriched. It first sets each reference's refTreeStruct from
     * the referenced table's TableExt, then attaches matching ColumnExt rows and strips quotes
     * from defaults. Last, it puts a sample value on the primary key column.
     */
    @Deprecated
    @Override
    public List<ColumnInfo> listReferenceColumns(String tableName) {
        // 首先获取数据表的字段信息
        List<ColumnInfo> columns = listColumns(tableName);
        // 其次获取数据表对应的字段定义信息
        List<ColumnExt> dataColumns = columnDefineService.getEntityList(
                Wrappers.<ColumnExt>lambdaQuery().eq(ColumnExt::getTableName, tableName)
        );
        if (V.notEmpty(dataColumns)) {
            // 填充对应引用的表是否为树结构
            List<String> refTables = dataColumns.stream()
                    .filter(v -> V.equals("T", v.getRefType()) && V.notEmpty(v.getRefTable()))
                    .map(ColumnExt::getRefTable)
                    .collect(Collectors.toList());
            // Referenced table names from refType "T" rows are loaded in one in-query. A
            // referenced table without a TableExt leaves refTreeStruct as stored.
            if (V.notEmpty(refTables)) {
                List<TableExt> tableExtList = tableExtService.getEntityList(
                        Wrappers.<TableExt>lambdaQuery().in(TableExt::getTableName, refTables));
                Map<String, TableExt> tableExtMap = null;
                if (V.notEmpty(tableExtList)) {
                    tableExtMap = BeanUtils.convertToStringKeyObjectMap(tableExtList, TableExt::getTableName);
                } else {
                    tableExtMap = Collections.emptyMap();
                }
                for (ColumnExt columnExt : dataColumns) {
                    if (V.equals("T", columnExt.getRefType())
                            && V.notEmpty(columnExt.getRefTable())) {
                        TableExt tableExt = tableExtMap.get(columnExt.getRefTable());
                        if (tableExt != null) {
                            columnExt.setRefTreeStruct(tableExt.getTreeStruct());
                        }
                    }
                }
            }
        }
        String pkName = null;
        ColumnInfo pkColumn = null;
        // 填充额外的信息
        if (V.notEmpty(dataColumns)) {
            // fieldMap is keyed by ColumnExt colName and looked up with each dialect column name.
            Map<String, ColumnExt> fieldMap = BeanUtils.convertToStringKeyObjectMap(dataColumns, BeanUtils.convertToFieldName(ColumnExt::getColName));
            for (ColumnInfo ci : columns) {
                String defaultValue = ci.getDefaultValue();
                // Default values wrapped in single quotes are unwrapped via substring(1,
                // lastIndexOf), so "'abc'" becomes "abc". This, the tableName fill and the
                // ColumnExt attach happen only when the table has stored ColumnExt rows.
                if (V.notEmpty(defaultValue) && defaultValue.startsWith("'") && defaultValue.endsWith("'")) {
                    ci.setDefaultValue(defaultValue.substring(1, defaultValue.lastIndexOf("'")));
                }
                ci.setTableName(tableName);
                if (V.notEmpty(fieldMap) && fieldMap.containsKey(ci.getColName())) {
                    ColumnExt columnExt = fieldMap.get(ci.getColName());
                    // A null refRelationship on an attached ColumnExt becomes an empty string
                    // before it reaches the caller.
                    if (columnExt.getRefRelationship() == null) {
                        columnExt.setRefRelationship("");
                    }
                    ci.setColumnExt(columnExt);
                }
            }
        }
        // 按照唯一标识进行获取前端展示的样例信息
        for (ColumnInfo ci : columns) {
            // Only the first primary key column in dialect order gets the example; with a
            // composite key, the other key columns get none.
            if (ci.isPrimaryKey()) {
                pkName = ci.getColName();
                pkColumn = ci;
                break;
            }
        }
        if (V.notEmpty(pkName)) {
            // The first row's value under the key column name becomes the example, converted with
            // String.valueOf.
            Map firstRow = DatabaseDialectFactory.getDialect().getFirstRow(tableName);
            if (V.notEmpty(firstRow)) {
                pkColumn.setExample(String.valueOf(firstRow.get(pkName)));
            }
        }
        return columns;
    }

    /**
     * Calls listReferenceColumns, then reads the first row again and lets CodeGenUtils.fillExample
     * set a sample on every column present in that row, not only the key. With an empty table,
     * only an info line is logged and the columns come back without new samples.
     */
    @Deprecated
    @Override
    public List<ColumnInfo> listBindColumns(String tableName) {
        List<ColumnInfo> list = listReferenceColumns(tableName);
        Map<String, Object> firstRow = DatabaseDialectFactory.getDialect().getFirstRow(tableName);
        if (V.notEmpty(firstRow)) {
            for (ColumnInfo column : list) {
                if (firstRow.containsKey(column.getColName())) {
                    Object v = firstRow.get(column.getColName());
                    // 填充样例数据
                    CodeGenUtils.fillExample(column, v);
                }
            }
        } else {
            log.info(tableName + Base64Utils.decodeBase64("IOihqOS4reaaguaXoOaVsOaNru+8jOaXoOekuuS+i+WAvA=="));
        }
        return list;
    }

    /**
     * Answers from columnDefineService.existsByName, not from the dialect's tableExists that
     * createTable uses.
     */
    @Deprecated
    @Override
    public boolean isTableExists(String tableName) {
        return columnDefineService.existsByName(tableName);
    }

    /**
     * Returns the first column flagged as primary key, in the order listColumns gives. Returns
     * null when the table has no columns or no key column.
     */
    @Deprecated
    @Override
    public ColumnInfo getPrimaryKeyColumn(String tableName) {
        List<ColumnInfo> columns = listColumns(tableName);
        if (V.isEmpty(columns)) {
            return null;
        } else {
            List<ColumnInfo> pkColumns = columns.stream().filter(v -> v.isPrimaryKey()).collect(Collectors.toList());
            if (V.isEmpty(pkColumns)) {
                return null;
            } else {
                return pkColumns.get(0);
            }
        }
    }

    @Deprecated
    @Override
    public ColumnInfo findColumnInfo(String tableName, String columnName) {
        return null;
    }

    /**
     * Builds binding details for each configured column. Local RelationFieldConfig entries and the
     * contents of detail VO files go to the remote queryEtrf call. Its answer becomes
     * BindFieldInfo objects keyed by colName, with blanks filled from each ColumnExt's extensions.
     * Returns an empty map when the table has no ColumnExt rows or the remote call returns
     * nothing.
     */
    @Deprecated
    @Override
    public Map<String, BindFieldInfo> getReferenceColumnFields(String tableName) {
        // 获取配置参数，如果未配置对应参数，则直接进行忽略返回
        List<ColumnExt> dataColumns = columnDefineService.listByTableName(tableName);
        if (V.isEmpty(dataColumns)) {
            return Collections.emptyMap();
        }
        // 获取当前表的配置信息
        TableProfile tableProfile = TableProfileCache.getTableProfile(tableName);
        // requestPaths maps a class name plus a decoded suffix to that class's detail file path.
        // The table's own class is always included; a referenced class is added only for
        // list-target bindings, and a class named twice keeps one entry.
        Map<String, String> requestPaths = new HashMap<>();
        List<RelationFieldConfig> relationFieldConfigList = new ArrayList<>(dataColumns.size());
        requestPaths.put(tableProfile.getClassName() + Base64Utils.decodeBase64("RGV0YWlsVk8="), ApiPathResolver.resolveDetailPath(tableProfile.getClassName(), tableProfile.getModule()));

        for (ColumnExt columnExt : dataColumns) {
            String refTable = columnExt.getRefTable();
            String asCol = columnExt.getAsColumnFieldName();
            String objectBind = columnExt.getObjectBind();
            // 构建请求参数
            RelationFieldConfig fieldConfig = new RelationFieldConfig();
            fieldConfig.setColName(columnExt.getColName());
            // Every ColumnExt's refTable is looked up in the cache, and the referenced class name
            // is sent with each config.
            TableProfile refTableProfile = TableProfileCache.getTableProfile(refTable);
            fieldConfig.setRefClassName(refTableProfile.getClassName());
            // When a feature applies, the field is set to a decoded marker value rather than a
            // real name. Names the remote answer leaves blank are filled from extensions below.
            if (V.notEmpty(asCol)) {
                fieldConfig.setShowFieldName(Base64Utils.decodeBase64("WQ=="));
                fieldConfig.setAsColumnField(asCol);
            }
            // objectBind is tested by substring for three decoded tokens, so a single value can
            // set several flags.
            if (V.notEmpty(objectBind)) {
                if (objectBind.contains(Base64Utils.decodeBase64("U0VMRl9CSU5EX09CSkVDVA=="))) {
                    fieldConfig.setSelfBindObjectFieldName(Base64Utils.decodeBase64("WQ=="));
                }
                if (objectBind.contains(Base64Utils.decodeBase64("U0VMRl9CSU5EX0xJU1Q="))) {
                    fieldConfig.setSelfBindListFieldName(Base64Utils.decodeBase64("WQ=="));
                }
                if (objectBind.contains(Base64Utils.decodeBase64("UkVGX1RBUkdFVF9CSU5EX0xJU1Q="))) {
                    fieldConfig.setRefTargetBindListFieldName(Base64Utils.decodeBase64("WQ=="));
                    requestPaths.put(refTableProfile.getClassName() + Base64Utils.decodeBase64("RGV0YWlsVk8="), ApiPathResolver.resolveDetailPath(refTableProfile.getClassName(), refTableProfile.getModule()));
                }
            }
            relationFieldConfigList.add(fieldConfig);
        }

        // File contents that come back empty are skipped with a warning. For a system table, the
        // empty content is still sent.
        Map<String, String> fileContents = new HashMap<>(8);
        for (Map.Entry<String, String> entry : requestPaths.entrySet()) {
            String fileContent = ClassProbe.readFileContent(entry.getValue());
            if (V.isEmpty(fileContent) && !CollectionHelper.isSystemTable(tableName)) {
                log.warn(Base64Utils.decodeBase64("5pyq5om+5YiwIHt9IOeahOivpuaDhVZP5paH5Lu277yM6Lez6L+H"), entry.getKey());
                continue;
            }
            fileContents.put(entry.getKey(), fileContent);
        }

        // 加载远程的额外信息
        ApiRequest<?, ?, Map, List<RelationFieldConfig>, String> apiRequest =
                new ApiRequest<>()
                        .withDefaultClientConfig()
                        .setAdditionalObj1(fileContents)
                        .setAdditionalObj2(relationFieldConfigList)
                        .setAdditionalObj3(tableProfile.getClassName());
        // The remote answer replaces the local list, and only its entries become BindFieldInfo.
        relationFieldConfigList = RemoteApiClient.queryEtrf(apiRequest);
        if (V.isEmpty(relationFieldConfigList)) {
            return Collections.emptyMap();
        }
        // 填充关联绑定信息
        List<BindFieldInfo> bindFieldInfoList = BeanUtils.convertList(relationFieldConfigList, BindFieldInfo.class);
        Map<String, BindFieldInfo> bindFieldInfoMap = BeanUtils.convertToStringKeyObjectMap(bindFieldInfoList, BindFieldInfo::getColName);
        // 填充信息
        if (V.notEmpty(bindFieldInfoMap)) {
            Map<String, ColumnExt> columnExtMap = BeanUtils.convertToStringKeyObjectMap(dataColumns, ColumnExt::getColName);
            for (Map.Entry<String, BindFieldInfo> entry : bindFieldInfoMap.entrySet()) {
                BindFieldInfo bindFieldInfo = entry.getValue();
                // Each answer entry is matched back to its ColumnExt by colName. Any of the four
                // names left empty is filled from that row's extensions under a decoded key; names
                // already in the answer are kept.
                ColumnExt dataColumn = columnExtMap.get(entry.getKey());
                if (V.isEmpty(bindFieldInfo.getShowFieldName())) {
                    bindFieldInfo.setShowFieldName(dataColumn.getFromExtensions(Base64Utils.decodeBase64("c2hvd0ZpZWxkTmFtZQ==")));
                }
                if (V.isEmpty(bindFieldInfo.getSelfBindObjectFieldName())) {
                    bindFieldInfo.setSelfBindObjectFieldName(dataColumn.getFromExtensions(Base64Utils.decodeBase64("c2VsZkJpbmRPYmplY3RGaWVsZE5hbWU=")));
                }
                if (V.isEmpty(bindFieldInfo.getSelfBindListFieldName())) {
                    bindFieldInfo.setSelfBindListFieldName(dataColumn.getFromExtensions(Base64Utils.decodeBase64("c2VsZkJpbmRMaXN0RmllbGROYW1l")));
                }
                if (V.isEmpty(bindFieldInfo.getRefTargetBindListFieldName())) {
                    bindFieldInfo.setRefTargetBindListFieldName(dataColumn.getFromExtensions(Base64Utils.decodeBase64("cmVmVGFyZ2V0QmluZExpc3RGaWVsZE5hbWU=")));
                }
            }
        }
        return bindFieldInfoMap;
    }

    /**
     * Index listing comes straight from the dialect, with no remote call.
     */
    @Deprecated
    @Override
    public List<IndexDefinition> listIndexes(String tableName) {
        return DatabaseDialectFactory.getDialect().getIndexes(tableName);
    }

    /**
     * Asks the remote API, with module "db" and command "CI", for the index statements, sending
     * the table name as model object and the IndexDefinition as second extra object. The returned
     * statements go to the dialect's validateNames with true, and its result is returned. A null
     * remote result returns false. An exception in either step becomes a BusinessException with
     * its own decoded message.
     */
    @Deprecated
    @Override
    public boolean createIndex(IndexDefinition indexDefinition) {
        ApiResult apiResult = null;
        List<String> sqlList;
        try {
             ApiRequest<String, ?, TableInfo, IndexDefinition, ?> apiRequest = new ApiRequest<String, Object, TableInfo, IndexDefinition, Object>("db", "CI").setModelObject(indexDefinition.getTableName()).setAdditionalObj2(indexDefinition);
             apiResult = RemoteApiRequests.postTableIndexRequest(apiRequest);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5Yib5bu657Si5byV5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage() );
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5Yib5bu657Si5byV6K+35rGC5aSx6LSl"));
        }
        if (apiResult != null) {
            try {
                sqlList = apiResult.getExecuteSqlAction().getStmts();
                return DatabaseDialectFactory.getDialect().validateNames(sqlList, true);
            } catch (Exception e) {
                log.error(Base64Utils.decodeBase64("5omn6KGM5Yib5bu657Si5byVU1FM5byC5bi4OiB7fQ=="), e.getMessage() );
                throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5Yib5bu657Si5byV5aSx6LSl"));
            }
        }
        return false;
    }

    /**
     * Unlike createIndex, dropping an index is done by the dialect alone.
     */
    @Deprecated
    @Override
    public boolean dropIndex(IndexDefinition indexDefinition) {
        return DatabaseDialectFactory.getDialect().dropIndex(indexDefinition);
    }

    /**
     * Refuses null names, system tables and names with the builtin or excluded prefix, returning a
     * decoded message instead of throwing. Otherwise the remote API, with command "DT", returns
     * statements, and only the first goes to the dialect check isSafeName. When that check passes,
     * the table's ColumnExt rows are deleted and the text from deleteGeneratedFiles is returned.
     * Any other outcome returns a decoded failure message.
     */
    @Deprecated
    @Override
    public String dropTable(String tableName) {
        if (tableName != null && !CollectionHelper.isSystemTable(tableName) && !tableName.startsWith(AbstractDbMetadata.builtinTablePrefix) && !tableName.startsWith(AbstractDbMetadata.excludedTablePrefix)) {
            ApiResult apiResult = null;
            String resultSql = null;
            try {
                ApiRequest<String, ?, TableInfo, IndexDefinition, ?> apiRequest = new ApiRequest<String, Object, TableInfo, IndexDefinition, Object>("db", "DT").setModelObject(tableName);
                apiResult = RemoteApiRequests.postTableIndexRequest(apiRequest);
            } catch (Exception e) {
                log.error(Base64Utils.decodeBase64("6K+35rGC5Yig6Zmk6KGo5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage() );
                throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5Yig6Zmk6KGo6K+35rGC5aSx6LSl"));
            }

            if (apiResult != null) {
                resultSql = apiResult.getExecuteSqlAction().getStmts().get(0);
                boolean res = DatabaseDialectFactory.getDialect().isSafeName(resultSql);
                if (res) {
                    // 删除所有指定表名下的关联配置信息
                    LambdaQueryWrapper<ColumnExt> deleteWrapper = Wrappers.<ColumnExt>lambdaQuery()
                            .eq(ColumnExt::getTableName, tableName);
                    // Only rows whose own tableName matches are deleted. Rows in other tables that
                    // reference this table are left unchanged.
                    columnDefineService.deleteEntities(deleteWrapper);
                    return codeGenService.deleteGeneratedFiles(tableName);
                }
            }
            return Base64Utils.decodeBase64("5Yig6Zmk6KGo5aSx6LSl77yM6K+35qOA5p+l6KGo5piv5ZCm6KKr5YW25LuW6KGo5byV55So");
        } else
            return Base64Utils.decodeBase64("57O757uf6KGo5oiWZGV2dG9vbHPlhoXnva7ooajkuI3lhYHorrjliKDpmaQ=");
    }

    /**
     * Follows the same guard and remote pattern as dropTable, using command "RT" with newTableInfo
     * as the first extra object, and sends all returned statements to validateNames. On success,
     * the ColumnExt rows move to the new table name, and the result of renderRelationCode is
     * returned.
     */
    @Deprecated
    @Override
    public String renameTable(String tableName, TableInfo newTableInfo) {
        ApiResult apiResult = null;
        List<String> sqlList;
        if (tableName != null && !CollectionHelper.isSystemTable(tableName) && !tableName.startsWith(AbstractDbMetadata.builtinTablePrefix) && !tableName.startsWith(AbstractDbMetadata.excludedTablePrefix)) {
            try {
                ApiRequest<String, ?, TableInfo, IndexDefinition, ?> apiRequest = new ApiRequest<String, Object, TableInfo, IndexDefinition, Object>("db", "RT").setModelObject(tableName).setAdditionalObj1(newTableInfo);
                apiResult = RemoteApiRequests.postTableIndexRequest(apiRequest);
            } catch (Exception e) {
                String errorMsg = e.getMessage();
                log.error(Base64Utils.decodeBase64("6K+35rGC6YeN5ZG95ZCN6KGo5o6l5Y+j5byC5bi4OiB7fQ=="), errorMsg);
                throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6YeN5ZG95ZCN6KGo6K+35rGC5aSx6LSl"));
            }
            if (apiResult != null) {
                // The old TableInfo, with cached module and class name, is read before the
                // ColumnExt rows are moved and is passed to renderRelationCode as the
                // before-state. It is null if the dialect does not find the old name.
                TableInfo oldTableInfo = getTableInfo(tableName);
                sqlList = apiResult.getExecuteSqlAction().getStmts();
                boolean res = DatabaseDialectFactory.getDialect().validateNames(sqlList, true);
                if (res) {
                    LambdaUpdateWrapper<ColumnExt> updateWrapper = Wrappers.<ColumnExt>lambdaUpdate()
                            .eq(ColumnExt::getTableName, tableName)
                            .set(ColumnExt::getTableName, newTableInfo.getTableName());
                    columnDefineService.updateEntity(updateWrapper);
                    return codeGenService.renderRelationCode(oldTableInfo, newTableInfo);
                }
            }
            return Base64Utils.decodeBase64("6YeN5ZG95ZCN6KGo5aSx6LSl");
        } else
            return Base64Utils.decodeBase64("57O757uf6KGo5oiWZGV2dG9vbHPlhoXnva7ooajkuI3lhYHorrjph43lkb3lkI0=");
    }

    /**
     * 填充模块信息
     *
     * @param tableList
     */
    @Deprecated
    private void fillModuleNames(List<TableInfo> tableList) {
        if (V.isEmpty(tableList)) {
            return;
        }
        // 进行更多数据处理，模块名
        List<String> tableNameList = tableList.stream().map(TableInfo::getTableName).collect(Collectors.toList());
        // One in-query fetches TableExt rows for all listed names. Tables without a row keep
        // whatever module they already had.
        List<TableExt> tableExtList = tableExtService.getEntityList(Wrappers.<TableExt>lambdaQuery()
                .in(TableExt::getTableName, tableNameList));
        if (V.isEmpty(tableExtList)) {
            return;
        }
        Map<String, TableExt> tableExtMap = BeanUtils.convertToStringKeyObjectMap(tableExtList, TableExt::getTableName);
        for (TableInfo tableInfo : tableList) {
            if (V.notEmpty(tableInfo.getTableName()) && tableExtMap.get(tableInfo.getTableName()) != null) {
                tableInfo.setModule(tableExtMap.get(tableInfo.getTableName()).getModule());
            }
        }
    }

    /**
     * 构建更新后的更新提示信息
     *
     * @param apiResult
     * @return
     */
    @Deprecated
    private String buildModifyTip(ApiResult apiResult) {
        // Without a Java modify action there is nothing to propagate, so no notice is built.
        if (!apiResult.hasModifyJavaAction()) {
            return null;
        }
        // 创建提示信息收集器
        UpdateCollector updateCollector = new UpdateCollector();
        // 更新字段引用
        List<ColumnInfo> modifyColumns = apiResult.getModifyJavaAction().getUpdateFields();
        // Both steps rewrite ColumnExt rows in other tables and record the affected tables in the
        // same collector. listTemplateFiles then reads that collector.
        updateColumnRefs(modifyColumns, updateCollector);
        // 删除字段引用更新
        List<ColumnInfo> removeColumns = apiResult.getModifyJavaAction().getRemoveFields();
        removeColumnRefs(removeColumns, updateCollector);
        // 无修改无需提示后续更新
        if (updateCollector.isAllEmpty()) {
            return null;
        }
        // 获取表名
        String tableName = "";
        // The table name comes from the first updated column, or else from the first removed one.
        // Without one, no notice is built, even though rows were already rewritten.
        if (V.notEmpty(modifyColumns)) {
            tableName = modifyColumns.get(0).getTableName();
        }
        if (V.isEmpty(tableName) && V.notEmpty(removeColumns)) {
            tableName = removeColumns.get(0).getTableName();
        }
        if (V.isEmpty(tableName)) {
            return null;
        }
        List<String> noticeMessages = codeGenService.listTemplateFiles(updateCollector, tableName);
        // The notice is a fixed decoded text; the file list itself is only tested for being
        // non-empty.
        return V.notEmpty(noticeMessages) ? Base64Utils.decodeBase64("5byV55So5q2k6KGo55qE5YW25LuW6KGo55qEVk8vRFRP5bey5ZCM5q2l5pu05paw") : null;
    }

    /**
     * 更新表字段显示方式
     *
     * @param columnInfos
     */
    @Deprecated
    private void updateColumnRefs(List<ColumnInfo> columnInfos, UpdateCollector updateCollector) {
        if (V.isEmpty(columnInfos)) {
            return;
        }
        // A rename is a column whose oldColName is set and differs from colName; one rename is
        // enough to narrow the query below.
        boolean columnNameUpdate = false;
        for (ColumnInfo columnInfo : columnInfos) {
            if (V.notEmpty(columnInfo.getOldColName()) && !columnInfo.getOldColName().equals(columnInfo.getColName())) {
                columnNameUpdate = true;
                break;
            }
        }
        // 查询可能需要更新的引用字段
        LambdaQueryWrapper<ColumnExt> queryWrapper = new LambdaQueryWrapper<>();
        // All refType "T" rows pointing at this table, taken from the first column, are
        // candidates. When a rename exists, an OR group limits them to rows whose refColumn or
        // asColumn equals some old name. Without a rename, every reference to the table is
        // processed.
        queryWrapper.eq(ColumnExt::getRefType, "T")
                .eq(ColumnExt::getRefTable, columnInfos.get(0).getTableName());
        if (columnNameUpdate) {
            queryWrapper.and(w -> {
                columnInfos.forEach((field) -> {
                    if (V.notEmpty(field.getOldColName()) && !field.getOldColName().equals(field.getColName())) {
                        w.or().eq(ColumnExt::getRefColumn, field.getOldColName())
                                .or().eq(ColumnExt::getAsColumn, field.getOldColName());
                    }
                });

            });
        }
        List<ColumnExt> dataColumns = columnDefineService.getEntityList(queryWrapper);
        if (V.isEmpty(dataColumns)) {
            return;
        }
        // 转为map，方便获取
        Map<String, ColumnInfo> fieldMap = BeanUtils.convertToStringKeyObjectMap(columnInfos, BeanUtils.convertToFieldName(ColumnInfo::getOldColName));
        Set<String> keys = fieldMap.keySet();
        for (ColumnExt columnExt : dataColumns) {
            String tableName = columnExt.getTableName();
            // A converted copy is recorded as the before-state before columnExt is changed in
            // place below.
            ColumnExt dc = BeanUtils.convert(columnExt, ColumnExt.class);
            updateCollector.setUpdateColumn(Base64Utils.decodeBase64("b2xk"), tableName, dc);
            // 判断column/showColumn是否被修改
            if (keys.contains(columnExt.getRefColumn())) {
                columnExt.setRefColumn(fieldMap.get(columnExt.getRefColumn()).getColName());
            }
            if (keys.contains(columnExt.getAsColumn())) {
                columnExt.setAsColumn(fieldMap.get(columnExt.getAsColumn()).getColName());
            }
            // 更改表对应的VO信息
            updateCollector.setDetailVOTable(tableName).setListVOTable(tableName);
            // The referencing table's detail and list VOs are always marked, and its DTO only when
            // asColumn is set.
            if (V.notEmpty(columnExt.getAsColumn())) {
                updateCollector.setDTOTable(tableName);
            }
            // The row is saved and then recorded as the after-state. An objectBind containing the
            // decoded list-target token also marks the referenced table's detail VO and target
            // bind.
            columnDefineService.updateEntity(columnExt);
            updateCollector.setUpdateColumn(Base64Utils.decodeBase64("bmV3"), tableName, columnExt);
            String objectBind = columnExt.getObjectBind();
            if (V.notEmpty(objectBind)) {
                if (objectBind.contains(Base64Utils.decodeBase64("UkVGX1RBUkdFVF9CSU5EX0xJU1Q="))) {
                    updateCollector.setDetailVOTable(columnExt.getRefTable()).setTargetBindTable(columnExt.getRefTable());
                }
            }
        }
    }

    /**
     * Clears references to removed columns in refType "T" rows that point at this table. In each
     * such row, refColumn or asColumn is set to "" where it names a removed column, objectBind is
     * always set to "", and the row is saved and recorded. Example: removing dept_id clears
     * refColumn dept_id, while an asColumn naming a kept column stays.
     */
    @Deprecated
    private void removeColumnRefs(List<ColumnInfo> columnInfos, UpdateCollector updateCollector) {
        if (V.isEmpty(columnInfos)) {
            return;
        }
        // Entries without a column name are dropped; if none remain, nothing is queried.
        List<String> columnNames = columnInfos.stream().filter((info) -> V.notEmpty(info.getColName())).map(ColumnInfo::getColName).collect(Collectors.toList());
        if (V.isEmpty(columnNames)) {
            return;
        }
        // 查询需要更新的引用字段
        LambdaQueryWrapper<ColumnExt> queryWrapper = Wrappers.<ColumnExt>lambdaQuery()
                .eq(ColumnExt::getRefType, "T")
                .eq(ColumnExt::getRefTable, columnInfos.get(0).getTableName())
                .and(w -> {
                    w.in(ColumnExt::getRefColumn, columnNames).or().in(ColumnExt::getAsColumn, columnNames);
                });
        List<ColumnExt> dataColumns = columnDefineService.getEntityList(queryWrapper);
        if (V.isEmpty(dataColumns)) {
            return;
        }
        // Tables are marked for VO and DTO updates the same way as in updateColumnRefs, before the
        // row is changed.
        for (ColumnExt columnExt : dataColumns) {
            String tableName = columnExt.getTableName();
            // 标记更新的表
            updateCollector.setDetailVOTable(tableName).setListVOTable(tableName);
            if (V.notEmpty(columnExt.getAsColumn())) {
                updateCollector.setDTOTable(tableName);
            }
            String objectBind = columnExt.getObjectBind();
            if (V.notEmpty(objectBind) && objectBind.contains(Base64Utils.decodeBase64("UkVGX1RBUkdFVF9CSU5EX0xJU1Q="))) {
                updateCollector.setDetailVOTable(columnExt.getRefTable());
            }
            // 对应字段存在更新的字段，进行删除
            if (columnNames.contains(columnExt.getAsColumn())) {
                columnExt.setAsColumn("");
            }
            if (columnNames.contains(columnExt.getRefColumn())) {
                columnExt.setRefColumn("");
            }
            columnExt.setObjectBind("");
            columnDefineService.updateEntity(columnExt);
            updateCollector.setRemoveColumn(tableName, columnExt);
        }
    }

    /**
     * 是否为只读的表
     *
     * @param columnInfos
     * @return
     */
    @Deprecated
    private String checkReadonlyTable(List<ColumnInfo> columnInfos) {
        // Only the first column's table name is checked. A system table yields a decoded error;
        // anything else yields null, as does an empty list.
        if (V.isEmpty(columnInfos)) {
            return null;
        }
        String tableName = columnInfos.get(0).getTableName();
        if (CollectionHelper.isSystemTable(tableName)) {
            return Base64Utils.decodeBase64("57O757uf6KGo5oiWZGV2dG9vbHPlhoXnva7ooajkuI3lhYHorrjkv67mlLk=");
        }
        return null;
    }

    /**
     * 执行表结构更新
     *
     * @param columnInfos
     * @param noticeMessages
     * @param errorMessages
     */
    @Deprecated
    private ApiResult executeModifyTable(List<ColumnInfo> columnInfos, List<ColumnInfo> existedColumns,
                                                 List<String> noticeMessages, List<String> errorMessages, String moduleName) {
        // Sends the new and existing columns plus the module name to the remote API, with default
        // client config and column defines, under module "db" and a decoded command. A failing
        // call throws at once. After that, problems are appended to errorMessages instead of
        // thrown, so the ColumnExt save below still runs. Returns the remote result, which
        // modifyTable reads for SQL and Java actions.
        ApiResult apiResult = null;
        // 请求更新表结构
        try {
            ApiRequest<List<ColumnInfo>, ?, List<ColumnInfo>, String, ?> apiRequest = new ApiRequest<List<ColumnInfo>, Object, List<ColumnInfo>, String, Object>()
                    .withDefaultClientConfig()
                    .withDefaultColumnDefines()
                    .setModule("db")
                    .setCommand(Base64Utils.decodeBase64("TVQ="))
                    .setModelObject(columnInfos)
                    .setAdditionalObj1(existedColumns)
                    .setAdditionalObj2(moduleName);
            apiResult = RemoteApiRequests.postColumnRequest(apiRequest);
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            log.error(Base64Utils.decodeBase64("6K+35rGC5L+u5pS56KGo57uT5p6E5o6l5Y+j5byC5bi4OiB7fQ=="), errorMsg);
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5L+u5pS56KGo57uT5p6E6K+35rGC5aSx6LSl"));
        }
        // Keyword errors and toCodeString warnings both go to errorMessages. The notice about
        // executed statements is added only when there is no warning and the result has SQL
        // statements.
        if (apiResult != null) {
            // 显示API返回的错误信息
            if (V.notEmpty(apiResult.getErrorMsg()) && (apiResult.getErrorMsg().contains("登录") || apiResult.getErrorMsg().contains("账号"))) {
                log.warn(apiResult.getErrorMsg());
                errorMessages.add(apiResult.getErrorMsg());
            }
            // 显示API返回的警告信息
            String warnMsg = apiResult.toCodeString();
            if (V.notEmpty(warnMsg)) {
                log.warn(warnMsg);
                errorMessages.add(warnMsg);
            }
            else if (apiResult.hasSqlStatements())
            {
                noticeMessages.add(Base64Utils.decodeBase64("6KGo57uT5p6E5Y+Y5pu05bey5omn6KGM"));
            }
        }
        // 刷新字段定义配置数据
        try {
            // ColumnExt rows collected from the submitted columns are saved in a batch even when
            // the remote step reported errors. A false return and an exception both add the same
            // decoded error.
            List<ColumnExt> columnExtList = CollectionHelper.collectColumnExts(columnInfos);
            // 刷新 ColumnDefine
            boolean result = columnDefineService.saveBatch(columnExtList);
            if (!result) {
                errorMessages.add(Base64Utils.decodeBase64("5L+d5a2Y5a2X5q615YWz6IGU6YWN572u5aSx6LSl"));
            }
        } catch (Exception e) {
            log.warn(Base64Utils.decodeBase64("5L+d5a2Y5a2X5q615YWz6IGU6YWN572u5byC5bi4"), e);
            errorMessages.add(Base64Utils.decodeBase64("5L+d5a2Y5a2X5q615YWz6IGU6YWN572u5aSx6LSl"));
        }
        return apiResult;
    }

    /**
     * 刷新字段定义表中对应表树状结构标识
     *
     * @param columnInfos
     */
    @Deprecated
    private void updateTreeStructFlag(List<ColumnInfo> columnInfos) {
        // A table counts as a tree when any of its columns has a refType "T" ColumnExt pointing
        // back at the same table, as the first default binding in createTable does. The flag, true
        // or false, is written to the table's TableExt row if one exists.
        if (V.isEmpty(columnInfos)) {
            return;
        }
        String tableName = columnInfos.get(0).getTableName();
        boolean isTree = false;
        Optional<ColumnInfo> columnInfoOptional = columnInfos.stream().filter((v) -> {
            return V.notEmpty(v.getColumnExt()) && V.notEmpty(v.getColumnExt().getRefType()) && "T".equals(v.getColumnExt().getRefType()) && V.equals(tableName, v.getColumnExt().getRefTable());
        }).findFirst();
        if (columnInfoOptional.isPresent()) {
            isTree = true;
        }
        // 刷新 TableEntity 表树状结构标识
        TableExt tableExt = tableExtService.getSingleEntity(Wrappers.<TableExt>lambdaQuery()
                .eq(TableExt::getTableName, tableName));
        if (tableExt != null) {
            tableExt.setTreeStruct(isTree);
            tableExtService.updateEntity(tableExt);
        }
    }

    /**
     * 导入所依赖的初始化数据
     * @param tables
     */
    @Deprecated
    private void importSchemaScripts(String tables) {
        // Loads the license profile for its uid, fetches schema scripts for the requested tables
        // from the remote API, and runs them. A status code other than OK aborts before any SQL
        // runs.
        UserProfile user = sessionService.loadLicense();
        JsonResult jsonResult = RemoteApiRequests.getByDatabaseType(tables, user.getUid()) ;
        if (jsonResult.getCode() != Status.OK.code()) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W5qih5p2/6KGo6ISa5pys5aSx6LSl"));
        }
        // Each data entry is re-serialized to JSON and parsed as SqlScripts, so generic entries
        // become typed objects.
        List<Object> sqlScriptsList = (List<Object>)jsonResult.getData();
        try {
            for (Object object: sqlScriptsList) {
                SqlScripts sqlScripts = JSON.parseObject(JSON.toJSONString(object), SqlScripts.class);
                // Per entry, the order is create DDL, init data SQL, the SQL file read by
                // SqlFileReader, then relations SQL, all with ignoreException true. Any exception
                // that escapes stops the loop and is replaced by one decoded error, and the
                // original message is dropped.
                if (V.notEmpty(sqlScripts.getCreateDdl())) {
                    executeSqlScript(sqlScripts.getCreateDdl(), true);
                }
                if (V.notEmpty(sqlScripts.getInitDataSql())) {
                    executeSqlScript(sqlScripts.getInitDataSql(), true);
                }
                if (V.notEmpty(sqlScripts.getInitSqlFile())) {
                    String sql = SqlFileReader.fetchSqlFile(sqlScripts.getInitSqlFile());
                    if (V.notEmpty(sql)) {
                        executeSqlScript(sql, true);
                    }
                }
                if (V.notEmpty(sqlScripts.getRelationsSql())) {
                    executeSqlScript(sqlScripts.getRelationsSql(), true);
                }
            }
        } catch (Exception e) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5a+85YWl5qih5p2/6KGo5aSx6LSl"));
        }
    }

    @Deprecated
    private void executeSqlScript(String sql, boolean ignoreException) throws Exception {
        // Splits the script on ';' and runs each non-blank piece, passing ignoreException through;
        // an empty script does nothing.
        if (V.isEmpty(sql)) {
            return;
        }
        for (String subSql: S.split(sql, ";")) {
            if (!V.isEmpty(subSql)) {
                DevtoolsSqlHelper.executeSql(subSql, ignoreException);
            }
        }
    }

}
