package com.valrirex.core.util;

import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host framework's SQL executor: JdbcTemplate on the application DataSource,
 * each statement in auto-commit.
 */
public class SqlExecutor {

    /** rows with case-insensitive column keys */
    public static List<Map<String, Object>> executeQuery(String sql, List<?> params) throws Exception {
        return jdbc().queryForList(sql, toArgs(params));
    }

    /** true when the statement ran (DDL included); an SQL error is thrown */
    public static boolean executeUpdate(String sql, List<?> params) throws Exception {
        jdbc().update(sql, toArgs(params));
        return true;
    }

    private static JdbcTemplate jdbc() {
        return ContextHelper.getBean(JdbcTemplate.class);
    }

    private static Object[] toArgs(List<?> params) {
        return params == null ? new Object[0] : params.toArray();
    }
}
