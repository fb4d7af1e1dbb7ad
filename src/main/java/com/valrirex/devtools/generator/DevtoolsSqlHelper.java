/*
 * Static helpers that run SQL through SqlExecutor and SqlFileInitializer. They find the bootstrap
 * SQL path for the current database type, test whether a table exists by checking a probe
 * statement, and execute single statements either quietly (returning false on error) or with
 * exceptions passed on. Both execute methods can append the statement to an update file named
 * after the configured code version, preceded by a header line with a timestamp and the configured
 * author. querySingleValue reads one column value from a query.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.D;
import com.valrirex.core.util.SqlExecutor;
import com.valrirex.core.util.SqlFileInitializer;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DevtoolsSql 辅助类 .
 */
@Deprecated
public class DevtoolsSqlHelper {
    private static final Logger log = LoggerFactory.getLogger(DevtoolsSqlHelper.class);

    /**
     * The path depends on the database type reported by ContextHelper.
     */
    @Deprecated
    public static String getDevtoolsSqlPath(){
        String databaseType = ContextHelper.getDatabaseType();
        return SqlFileInitializer.getBootstrapSqlPath(databaseType, Base64Utils.decodeBase64("ZGV2dG9vbHM="));
    }

    /**
     * Places tableName unchanged between two fixed fragments and returns whether
     * SqlFileInitializer.checkSqlExecutable accepts the resulting statement.
     */
    @Deprecated
    public static boolean isTableExists(String tableName) {
        return SqlFileInitializer.checkSqlExecutable(Base64Utils.decodeBase64("U0VMRUNUIGlkIEZST00gJHtTQ0hFTUF9Lg==") + tableName + Base64Utils.decodeBase64("IFdIRVJFIGlkPTA="));
    }

    /**
     * 判断默认表是否存在
     */
    @Deprecated
    public static boolean isDefaultTableExists(){
        // Runs the existence check for one fixed default table name.
        return isTableExists(Base64Utils.decodeBase64("dmFscmlyZXhfY29sdW1uX2V4dA=="));
    }

    /**
     * 执行SQL，不抛出异常/静默处理
     */
    @Deprecated
    public static boolean executeSqlQuietly(String sql, boolean recordUpdate) {
        // Empty SQL counts as success after a warning, so there is nothing to run and nothing is
        // recorded.
        if (V.isEmpty(sql)) {
            log.warn(Base64Utils.decodeBase64("U1FM5Li656m677yB"));
            return true;
        }
        // 处理单行SQL
        sql = SqlFileInitializer.buildPureSqlStatement(sql);
        // 执行
        try {
            // The result of executeUpdate is ignored here: any run that does not throw counts as
            // success and is recorded when recordUpdate is true.
            SqlExecutor.executeUpdate(sql, null);
            // 记录SQL
            if(recordUpdate) {
                recordSqlUpdate(sql);
            }
            return true;
        } catch (Exception e) {
            // 特定语句执行失败时仍视为成功
            if (sql.contains(Base64Utils.decodeBase64("RFJPUCBJTkRFWCA="))) {
                return true;
            }
            return false;
        }
    }

    /**
     * 执行SQL
     * @param recordUpdate  true: 记录SQL到文件
     */
    @Deprecated
    public static boolean executeSql(String sql, boolean recordUpdate) throws Exception {
        // Unlike executeSqlQuietly, exceptions propagate, and the statement is recorded only when
        // executeUpdate returns true.
        if (V.isEmpty(sql)) {
            log.warn(Base64Utils.decodeBase64("U1FM5Li656m677yB"));
            return true;
        }
        // 处理单行SQL
        sql = SqlFileInitializer.buildPureSqlStatement(sql);
        // 执行
        boolean updated = SqlExecutor.executeUpdate(sql, null);
        // 记录SQL
        if (recordUpdate && updated) {
            recordSqlUpdate(sql);
        }
        return updated;
    }


    /**
     * 记录SQL
     */
    @Deprecated
    private static boolean recordSqlUpdate(String sql) {
        // Empty SQL is not written and reports false.
        if (V.isEmpty(sql)) {
            return false;
        }
        // SQL文件路径
        String sqlFilePath = BuildPathResolver.resolveUpdateSqlPath(Base64Utils.decodeBase64("dXBkYXRlXw==") + GeneratorConfigHelper.getCodesVersion() + Base64Utils.decodeBase64("LnNxbA==") );
        // 构建内容
        List<String> lines = new ArrayList<>();
        // The header line is a fixed prefix, the current timestamp, fixed text and the configured
        // author.
        lines.add(Base64Utils.decodeBase64("LS0g") + D.now("yyyy-MM-dd HH:mm:ss") + Base64Utils.decodeBase64("IGJ5IA==") + GeneratorConfigHelper.getCodesAuthor());
        // 每条SQL以;结尾
        if(!sql.trim().endsWith(";")) {
            sql += ";";
        }
        lines.add(sql);
        // 保存至文件
        return ClassProbe.appendLines(sqlFilePath, lines);
    }

    /**
     * 执行SQL，提取查询结果中的某一列
     */
    @Deprecated
    public static Object querySingleValue(String sql, String key) {
        // Scans the rows in order and returns the first non-null value under key. It returns null
        // when there are no rows, no row has a value, or the query throws; in the last case the
        // error is logged.
        try {
            List<Map<String, Object>> rows = SqlExecutor.executeQuery(sql, null);
            if(V.notEmpty(rows)){
                for(Map<String, Object> row :rows){
                    if(row.get(key) != null){
                        return row.get(key);
                    }
                }
            }
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("U1FM5p+l6K+i5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return null;
    }



}
