package com.valrirex.core.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.util.StreamUtils;

import javax.sql.DataSource;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host framework's SQL script initializer: only the members the devtools add-on
 * calls. Scripts are read from the caller's class path and run statement by statement.
 */
public class SqlFileInitializer {
    private static final Logger log = LoggerFactory.getLogger(SqlFileInitializer.class);

    /** the placeholder of the current schema in SQL text */
    private static final String SCHEMA_PLACEHOLDER = "${SCHEMA}";

    private static Environment environment;
    private static String currentSchema;

    public static void init(Environment env) {
        environment = env;
    }

    /** the class path location of a module's schema script for the database type */
    public static String getBootstrapSqlPath(String dbType, String module) {
        return "META-INF/sql/init-" + module + "-" + dbType + ".sql";
    }

    public static String getCurrentSchema() {
        if (currentSchema == null) {
            try (Connection connection = ContextHelper.getBean(DataSource.class).getConnection()) {
                currentSchema = connection.getSchema();
            } catch (Exception e) {
                log.warn("Failed to read the current schema: {}", e.getMessage());
                return null;
            }
        }
        return currentSchema;
    }

    /**
     * Fills the schema placeholder with the current schema (or drops it with its "." when there is
     * none), drops "--" comment lines and a trailing ";".
     */
    public static String buildPureSqlStatement(String sql) {
        if (sql == null) {
            return null;
        }
        String schema = getCurrentSchema();
        String pure = V.isEmpty(schema) ? S.replace(S.replace(sql, SCHEMA_PLACEHOLDER + ".", ""), SCHEMA_PLACEHOLDER, "")
                : S.replace(sql, SCHEMA_PLACEHOLDER, schema);
        List<String> lines = new ArrayList<>();
        for (String line : pure.split("\\r?\\n")) {
            if (!line.trim().startsWith("--")) {
                lines.add(line);
            }
        }
        pure = String.join("\n", lines).trim();
        while (pure.endsWith(";")) {
            pure = pure.substring(0, pure.length() - 1).trim();
        }
        return pure;
    }

    /** true when the statement runs without an error */
    public static boolean checkSqlExecutable(String sql) {
        try {
            SqlExecutor.executeQuery(buildPureSqlStatement(sql), null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean extractAndExecuteSqls(Class<?> anchor, String path) {
        return extractAndExecuteSqls(anchor, path, Collections.emptyList(), Collections.emptyList());
    }

    /**
     * Runs the script's statements that name one of the includes (all when there are none) and
     * none of the excludes, case-insensitively; a failing statement is logged and skipped.
     */
    public static boolean extractAndExecuteSqls(Class<?> anchor, String path, List<String> includes, List<String> excludes) {
        String script;
        try (InputStream in = new ClassPathResource(path, anchor.getClassLoader()).getInputStream()) {
            script = StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        } catch (Exception e) {
            log.warn("Failed to read SQL script {}: {}", path, e.getMessage());
            return false;
        }
        List<String> statements = new ArrayList<>();
        ScriptUtils.splitSqlScript(script, ";", statements);
        boolean allRan = true;
        for (String statement : statements) {
            if ((V.notEmpty(includes) && includes.stream().noneMatch(t -> S.containsIgnoreCase(statement, t)))
                    || (V.notEmpty(excludes) && excludes.stream().anyMatch(t -> S.containsIgnoreCase(statement, t)))) {
                continue;
            }
            try {
                SqlExecutor.executeUpdate(buildPureSqlStatement(statement), null);
                log.info("SQL executed: {}", S.substringBefore(statement, "("));
            } catch (Exception e) {
                log.warn("SQL statement failed: {}: {}", statement, e.getMessage());
                allRan = false;
            }
        }
        return allRan;
    }
}
