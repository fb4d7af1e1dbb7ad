/*
 * Base for database-specific metadata readers: subclasses supply the SQL for columns, indexes,
 * tables, paging and table-name qualifying, plus the converters for result rows. The shared
 * methods here run that SQL through SqlExecutor and turn the rows into ColumnInfo, IndexDefinition
 * and TableInfo objects. Query failures are logged and returned as empty lists, empty strings,
 * false or null instead of being thrown. The schema and the JDBC URL live in static fields shared
 * by every subclass. The schema is re-read on each getCurrentSchema call, while the URL is fetched
 * once and reused. Helpers for reserved words, name checks and pulling a database name out of a
 * JDBC URL complete the class.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.S;
import com.valrirex.core.util.SqlExecutor;
import com.valrirex.core.util.SqlFileInitializer;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 抽象的数据库信息元数据
 *
 */
@Deprecated
public abstract class AbstractDbMetadata {
    private static final Logger log = LoggerFactory.getLogger(AbstractDbMetadata.class);

    /**
     * 内置表前缀（不列出）
     */
    public static final String builtinTablePrefix = Base64Utils.decodeBase64("dmFscmlyZXhf");

    /**
     * 排除的表前缀
     */
    public static final String excludedTablePrefix = Base64Utils.decodeBase64("cXJ0el8=");

    /**
     * Lower-case table names that listTables compares with each row's lowercased name; a match
     * marks that TableInfo as not editable.
     */
    public static final List<String> systemTableNames = Arrays.asList(Base64Utils.decodeBase64("ZGljdGlvbmFyeQ=="), Base64Utils.decodeBase64("aWFtX3VzZXI="), Base64Utils.decodeBase64("aWFtX2FjY291bnQ="), Base64Utils.decodeBase64("aWFtX3JvbGU="), Base64Utils.decodeBase64("aWFtX3VzZXJfcm9sZQ=="), Base64Utils.decodeBase64("aWFtX3Jlc291cmNlX3Blcm1pc3Npb24="), Base64Utils.decodeBase64("aWFtX3JvbGVfcmVzb3VyY2U="), Base64Utils.decodeBase64("aWFtX2xvZ2luX3RyYWNl"), Base64Utils.decodeBase64("aWFtX29wZXJhdGlvbl9sb2c="), Base64Utils.decodeBase64("dXBsb2FkX2ZpbGU="),
            Base64Utils.decodeBase64("aWFtX29yZw=="), Base64Utils.decodeBase64("aWFtX29yZ19wb3NpdGlvbg=="), Base64Utils.decodeBase64("aWFtX3Bvc2l0aW9u"), Base64Utils.decodeBase64("aWFtX3Bvc2l0aW9uX3JvbGU="), Base64Utils.decodeBase64("aWFtX3VzZXJfcG9zaXRpb24="), Base64Utils.decodeBase64("aWFtX2NoYW5nZV90cmFjZQ=="), Base64Utils.decodeBase64("c2NoZWR1bGVfam9i"), Base64Utils.decodeBase64("c2NoZWR1bGVfam9iX2xvZw=="),
            Base64Utils.decodeBase64("bWVzc2FnZQ=="), Base64Utils.decodeBase64("bWVzc2FnZV90ZW1wbGF0ZQ=="),
            Base64Utils.decodeBase64("c3lzdGVtX2NvbmZpZw=="),
            Base64Utils.decodeBase64("aWFtX3RlbmFudA=="), Base64Utils.decodeBase64("aWFtX3RlbmFudF9yZXNvdXJjZQ=="),
            Base64Utils.decodeBase64("b2F1dGhfY2xpZW50X2RldGFpbHM="), Base64Utils.decodeBase64("ZGF0YV9zeW5jX2xvZw==")
    );

    private static final List<String> emptyTableNames = Collections.emptyList();

    protected static final String dbConfigSchemaKey = Base64Utils.decodeBase64("bXliYXRpcy1wbHVzLmdsb2JhbC1jb25maWcuZGItY29uZmlnLnNjaGVtYQ==");

    // 当前操作的数据库schema
    protected static String currentSchema = null;

    /**
     * 是否支持以schema方式查询
     */
    @Deprecated
    public boolean supportsSchemaQuery() {
        // Default for dialects that cannot query by schema; subclasses that can do so override
        // this to return true.
        return false;
    }

    /**
     * 获取当前schema
     *
     */
    @Deprecated
    public String getCurrentSchema() {
        // Re-reads the schema on every call and overwrites the static field, so all subclass
        // instances share the value from the most recent call.
        currentSchema = SqlFileInitializer.getCurrentSchema();
        return currentSchema;
    }

    /**
     * 获取数据库表字段信息
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public List<ColumnInfo> getColumns(String tableName) {
        List<ColumnInfo> columns = new ArrayList<>();
        // Dialect-specific SQL; getColumnLabel runs the same statement.
        String sql = buildColumnsSql(tableName);
        List<Map<String, Object>> rows = null;
        try {
            // A failed query is only logged: rows stays null and the method falls through to
            // return an empty list.
            rows = SqlExecutor.executeQuery(sql, null);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo57uT5p6E5YiX5a6a5LmJ5aSx6LSlOiB7fQ=="), e.getMessage());
        }
        if (rows != null) {
            for (Map row : rows) {
                ColumnInfo column = toColumnInfo(tableName, row);
                columns.add(column);
            }
            // Index numbers follow the order in which the query returned the rows.
            CollectionHelper.assignColumnIndex(columns, false);
        }
        // Runs even when the list is empty after a failed or empty query, so overrides must cope
        // with no columns.
        postProcessColumns(columns);
        return columns;
    }

    /**
     * 获取表字段对应的名称
     *
     * @param tableName
     * @param columnName
     * @return
     */
    @Deprecated
    public String getColumnLabel(String tableName, String columnName) {
        // A null column name returns before any query is run.
        if (columnName == null) {
            return "";
        }

        // The full column query runs again on every call, with nothing cached. Labels come
        // straight from toColumnInfo, without index assignment or postProcessColumns.
        String sql = buildColumnsSql(tableName);
        List<Map<String, Object>> rows = null;
        try {
            rows = SqlExecutor.executeQuery(sql, null);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo57uT5p6E5YiX5a6a5LmJ5aSx6LSlOiB7fQ=="), e.getMessage());
        }

        if (rows != null) {
            for (Map row : rows) {
                ColumnInfo column = toColumnInfo(tableName, row);
                // Case-insensitive match where the first matching row wins, so with duplicate
                // names only the first label is returned.
                if (columnName.equalsIgnoreCase(column.getColName())) {
                    return column.getFieldLabel();
                }
            }
        }
        // The empty string covers a failed query, no rows and no matching column alike.
        return "";
    }

    private static String cachedJdbcUrl = null;

    @Deprecated
    protected String getJdbcUrl() {
        // Static cache shared by all subclasses: the first non-null URL from ContextHelper is
        // kept, while a null result is fetched again on the next call.
        if (cachedJdbcUrl == null) {
            cachedJdbcUrl = ContextHelper.getJdbcUrl();
        }
        return cachedJdbcUrl;
    }

    /**
     * 构建查询表字段信息的sql
     *
     * @param tableName
     * @return
     */
    @Deprecated
    protected abstract String buildColumnsSql(String tableName);

    /**
     * 解析成对象
     *
     * @param tableName
     * @return
     * @param row
     */
    @Deprecated
    public abstract ColumnInfo toColumnInfo(String tableName, Map<String, Object> row);

    /**
     * 构建分页sql
     *
     * @param sql
     * @param limit
     * @return
     */
    @Deprecated
    public abstract String buildLimitSql(String sql, int limit);

    /**
     * 构造sql中使用的表名
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public abstract String qualifyTableName(String tableName);

    /**
     * 获取索引信息
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public List<IndexDefinition> getIndexes(String tableName) {
        List<Map<String, Object>> rows = null;
        try {
            String sql = buildIndexSql(tableName);
            // Unlike the column and table queries, the index SQL passes through
            // buildPureSqlStatement before it runs.
            sql = SqlFileInitializer.buildPureSqlStatement(sql);
            rows = SqlExecutor.executeQuery(sql, null);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W6KGo5L+h5oGv5a6a5LmJ5aSx6LSlOiB7fQ=="), e.getMessage());
        }
        // toIndexInfos is reached only with at least one row; a failure or no rows yields the
        // shared immutable empty list.
        if (V.isEmpty(rows)) {
            return Collections.emptyList();
        } else {
            return toIndexInfos(tableName, rows);
        }
    }

    /**
     * 解析成IndexInfo
     *
     * @param tableName
     * @param rows
     * @return
     */
    @Deprecated
    protected abstract List<IndexDefinition> toIndexInfos(String tableName, List<Map<String, Object>> rows);

    /**
     * 获取索引信息定义sql
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public abstract String buildIndexSql(String tableName);

    /**
     * 删除索引
     *
     * @param indexDefinition
     * @return
     */
    @Deprecated
    public boolean dropIndex(IndexDefinition indexDefinition) {
        // The statement is the decoded prefix followed directly by the index name from the
        // definition, with no table qualifier; the boolean from executeSqlQuietly is returned as
        // is.
        String sql = new StringBuilder(Base64Utils.decodeBase64("RFJPUCBJTkRFWCA=")).append(indexDefinition.getIndexName()).toString();
        return DevtoolsSqlHelper.executeSqlQuietly(sql, true);
    }

    /**
     * 检测表是否存在
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public boolean tableExists(String tableName) {
        try {
            String sql = buildTableSql(tableName);
            List<Map<String, Object>> rows = SqlExecutor.executeQuery(sql, null);
            // True only when the table query returns at least one row; an exception is logged and
            // reported as false.
            return V.notEmpty(rows);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W5pWw5o2u6KGo5a6a5LmJ5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return false;
    }

    /**
     * 获取表信息
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public TableInfo getTableInfo(boolean excludeSystem, String tableName) {
        // Reuses listTables for the one name and takes its first entry; null when nothing matches
        // or the prefix filter drops the table.
        List<TableInfo> tables = listTables(excludeSystem, tableName);
        if (V.notEmpty(tables)) {
            return tables.get(0);
        }
        return null;
    }

    /**
     * 获取数据库表清单
     *
     * @param tableName         指定查询的表名
     * @param excludeSysAndHist 是否排除指定的表
     * @return
     */
    @Deprecated
    public List<TableInfo> listTables(boolean excludeSysAndHist, String tableName) {
        List<TableInfo> tables = new ArrayList<>();
        try {
            // tableExists uses the same buildTableSql; what a null tableName selects is left to
            // the subclass.
            String sql = buildTableSql(tableName);
            List<Map<String, Object>> rows = SqlExecutor.executeQuery(sql, null);
            if (V.notEmpty(rows)) {
                for (Map<String, Object> row : rows) {
                    String name = (String) row.get(Base64Utils.decodeBase64("bmFtZQ=="));
                    // Rows whose name starts with either decoded prefix, ignoring case, are
                    // skipped entirely.
                    if (S.startsWithIgnoreCase(name, builtinTablePrefix) || S.startsWithIgnoreCase(name, excludedTablePrefix)) {
                        continue;
                    }
                    if (!excludeSysAndHist || !emptyTableNames.contains(name)) {
                        // A missing comment becomes "-", and that value is stored as the object
                        // name.
                        String comment = row.get(Base64Utils.decodeBase64("Y29tbWVudA==")) != null ? (String) row.get(Base64Utils.decodeBase64("Y29tbWVudA==")) : "-";
                        TableInfo table = new TableInfo();
                        table.setTableName(name);
                        table.setObjName(comment);
                        // 是否系统保留表（不可编辑修改）
                        if (systemTableNames.contains(name.toLowerCase())) {
                            table.setEditable(false);
                        }
                        tables.add(table);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, even one thrown partway through the loop, ends the scan, but the
            // tables collected so far are still returned.
            log.error(Base64Utils.decodeBase64("6I635Y+W5omA5pyJ5pWw5o2u6KGo5a6a5LmJ5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return tables;
    }

    /**
     * 获取可读名称
     *
     * @param tableName
     * @param columnName
     * @return
     */
    @Deprecated
    public String getLabel(String tableName, String columnName) {
        String label = getColumnLabel(tableName, columnName);
        // Any label that V.notEmpty rejects comes back as an empty string.
        if (V.notEmpty(label)) {
            return label;
        }
        return "";
    }


    /**
     * 构建表选查询语句
     *
     * @param tableName
     * @return
     */
    @Deprecated
    protected abstract String buildTableSql(String tableName);

    /**
     * 构建查询sql
     *
     * @param tableName
     * @return
     */
    @Deprecated
    protected String buildSelectSql(String tableName) {
        // Selects all columns from whatever name qualifyTableName produces.
        return Base64Utils.decodeBase64("U0VMRUNUICogRlJPTSA=") + qualifyTableName(tableName);
    }

    /**
     * 对于columns做处理
     *
     * @param columns
     */
    @Deprecated
    protected void postProcessColumns(List<ColumnInfo> columns) {
    }

    /**
     * 是否支持comments信息查询
     *
     * @return
     */
    @Deprecated
    public boolean supportsComments() {
        // Default of true; dialects without comment support override it.
        return true;
    }

    /**
     * 获取第一行数据
     *
     * @param tableName
     * @return
     */
    @Deprecated
    public Map<String, Object> getFirstRow(String tableName) {
        Map<String, Object> firstRow = new HashMap<>();
        try {
            String sql = buildSelectSql(tableName);
            // The dialect's buildLimitSql wraps the plain select with a one-row limit.
            sql = buildLimitSql(sql, 1);
            List<Map<String, Object>> rows = SqlExecutor.executeQuery(sql, null);
            if (V.notEmpty(rows)) {
                firstRow = rows.get(0);
            }
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6I635Y+W5qC35L6L5pWw5o2u5aSx6LSlOiB7fQ=="), e.getMessage());
        }
        // Never null: a fresh empty HashMap is returned when the table has no rows or the query
        // fails.
        return firstRow;
    }

    /**
     * 判断是否为DB保留关键字
     *
     * @param word
     * @return
     */
    @Deprecated
    public boolean isReservedWord(String word) {
        // The word is looked up wrapped in commas, in lower and upper case, so each list entry
        // needs commas on both sides. For example, "Order" is tried as ",order," and then
        // ",ORDER,". A null word throws.
        return getReservedWordList().contains("," + word.toLowerCase() + ",")
                || getReservedWordList().contains("," + word.toUpperCase() + ",");
    }

    /**
     * 判断是否为数据库安全字符（符合规范）
     *
     * @param word
     * @return
     */
    @Deprecated
    public boolean isSafeName(String word) {
        return DevtoolsSqlHelper.executeSqlQuietly(word, true);
    }

    /**
     * 批量验证名称是否存在安全问题
     *
     * @param varNames
     * @return
     */
    @Deprecated
    public boolean validateNames(List<String> varNames, boolean letterOnly) {
        // A null or empty list counts as valid.
        if (V.isEmpty(varNames)) {
            return true;
        }
        for (String varName : varNames) {
            // 验证安全性
            if (!DevtoolsSqlHelper.executeSqlQuietly(varName, letterOnly)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取数据库关键字string（逗号分隔）
     *
     * @return
     */
    @Deprecated
    protected abstract String getReservedWordList();

    /**
     * Order matters because extractDbName applies only the first key found, so the two decoded
     * keys are tried before "/" and ":".
     */
    protected static final String[] dbNameParamKeys = new String[]{Base64Utils.decodeBase64("RGF0YWJhc2VOYW1lPQ=="), Base64Utils.decodeBase64("ZGF0YWJhc2U9"), "/", ":"};
    /**
     * Each separator that is present is applied in turn, keeping only the text before it.
     */
    private static final String[] urlParamSeparators = new String[]{"?", ";", "&"};

    /**
     * 从JDBC URL中解析数据库名
     *
     * @param jdbcUrl
     * @return
     */
    @Deprecated
    public static String extractDbName(String jdbcUrl, String[] dbNameKeys) {
        String dbName = S.substringAfter(jdbcUrl, "//");
        for (String dbNameKey : dbNameKeys) {
            // Only the first key in array order that occurs is used, because break skips the rest.
            if (S.contains(dbName, dbNameKey)) {
                dbName = S.substringAfter(dbName, dbNameKey);
                break;
            }
        }
        for (String key : urlParamSeparators) {
            if (S.contains(dbName, key)) {
                dbName = S.substringBefore(dbName, key);
            }
        }
        // Null when nothing was cut from the URL or a slash remains, meaning no name could be
        // isolated.
        if (dbName.equals(jdbcUrl) || dbName.contains("/")) {
            dbName = null;
        }
        return dbName;
    }

    /**
     * 获取合并schema之后qualified的表名
     *
     * @param tableName
     */
    @Deprecated
    protected String getQualifiedTableName(String tableName) {
        // Calls getCurrentSchema, so the static schema is refreshed each time a qualified name is
        // built.
        return getCurrentSchema() + "." + qualifyTableName(tableName);
    }
}
