/*
 * Runs each pending statement of an SqlExecuteAction through DevtoolsSqlHelper and gathers one
 * message per reportable failure into a joined string. Statements that begin with the decoded
 * prefix, compared without case, are still executed, but their failures are ignored. A null return
 * means nothing reportable failed.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.SqlFileInitializer;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.List;

/**
 * sql脚本的拼装build
 *
 */
@Deprecated
public class SqlScriptBuilder {

    private static final String sqlPrefix = Base64Utils.decodeBase64("Q1JFQVRFIElOREVYIA==");

    @Deprecated
    public static String buildPendingSql(SqlExecuteAction sqlExecuteAction) {
        // The statement list and getLogOrNotList are read as parallel lists by index, so the
        // second needs at least as many entries as the first.
        List<String> sqlList = sqlExecuteAction.getStmts();
        if (V.notEmpty(sqlList)) {
            // Created only on the first reportable failure, so the all-success case allocates
            // nothing.
            List<String> failExeSql = null;
            for (int i = 0; i<sqlList.size(); i++) {
                String sql = sqlList.get(i);
                boolean hasSqlPrefix = S.startsWithIgnoreCase(sql, sqlPrefix);
                boolean succeed = DevtoolsSqlHelper.executeSqlQuietly(sql, sqlExecuteAction.getLogOrNotList().get(i));
                // For example, three statements where only the second fails and lacks the prefix
                // yield one message; had it carried the prefix, the method would return null.
                if (!succeed && !hasSqlPrefix) {
                    failExeSql = failExeSql != null ? failExeSql : new ArrayList<>();
                    failExeSql.add(
                        Base64Utils.decodeBase64("U1FM5omn6KGM5aSx6LSl77ya") + SqlFileInitializer.buildPureSqlStatement(sql));
                }
            }
            if (V.notEmpty(failExeSql)) {
                return S.join(failExeSql);
            }
        }
        // Also reached when the statement list is null or empty.
        return null;
    }
}
