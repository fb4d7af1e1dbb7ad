package com.valrirex.standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.valrirex.standin.server.DbRoutes.literal;
import static com.valrirex.standin.server.DbRoutes.quote;

/**
 * Devtools server stand-in: the template tables it offers for import. Each template is a table
 * definition with sample rows; its scripts (DDL, data, relation records) are built from it.
 */
final class TemplateCatalogue {

    private record Template(String comment, String[][] columns, String[][] rows, String treeColumn) {
    }

    private static final Map<String, Template> TEMPLATES = new LinkedHashMap<>();

    static {
        TEMPLATES.put("tmpl_notice", new Template("Notice",
                new String[][]{{"title", "VARCHAR(100) NOT NULL", "Title"}, {"content", "TEXT", "Content"},
                        {"publish_time", "TIMESTAMP", "Publish time"}},
                new String[][]{{"Welcome", "First notice", "2026-01-01 08:00:00"}, {"Maintenance", "Second notice", "2026-02-01 20:00:00"}},
                null));
        TEMPLATES.put("tmpl_category", new Template("Category",
                new String[][]{{"parent_id", "BIGINT", "Parent"}, {"name", "VARCHAR(100) NOT NULL", "Name"}, {"sort_id", "INTEGER", "Sort"}},
                new String[][]{{null, "Root", "1"}, {"1", "Child", "2"}},
                "parent_id"));
    }

    private TemplateCatalogue() {
    }

    /** the scripts of a template table, or null when there is none of that name */
    static Map<String, String> scripts(String name, String dataSqlUrl) {
        Template template = TEMPLATES.get(name);
        if (template == null) {
            return null;
        }
        List<String> columns = new ArrayList<>();
        columns.add("\"id\" BIGSERIAL PRIMARY KEY");
        List<String> comments = new ArrayList<>();
        comments.add("COMMENT ON TABLE " + quote(name) + " IS " + literal(template.comment()));
        for (String[] column : template.columns()) {
            columns.add(quote(column[0]) + " " + column[1]);
            comments.add("COMMENT ON COLUMN " + quote(name) + "." + quote(column[0]) + " IS " + literal(column[2]));
        }
        columns.add("\"is_deleted\" BOOLEAN NOT NULL DEFAULT FALSE");
        columns.add("\"create_time\" TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP");
        Map<String, String> scripts = new LinkedHashMap<>();
        scripts.put("createDdl", "CREATE TABLE " + quote(name) + " (" + String.join(", ", columns) + ")");
        scripts.put("initDataSql", String.join(";\n", comments));
        scripts.put("initSqlFile", dataSqlUrl);
        if (template.treeColumn() != null) {
            scripts.put("relationsSql", "INSERT INTO valrirex_column_ext (table_name, col_name, ref_type, ref_relationship, ref_table, ref_column, as_column) VALUES ("
                    + String.join(", ", literal(name), literal(template.treeColumn()), "'T'", "'n-1'", literal(name), "'id'", "'name'") + ")");
        }
        return scripts;
    }

    /** the sample rows of a template table as INSERT statements */
    static String dataSql(String name) {
        Template template = TEMPLATES.get(name);
        if (template == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (String[] column : template.columns()) {
            names.add(quote(column[0]));
        }
        List<String> inserts = new ArrayList<>();
        for (String[] row : template.rows()) {
            List<String> values = new ArrayList<>();
            for (String value : row) {
                values.add(value == null ? "NULL" : literal(value));
            }
            inserts.add("INSERT INTO " + quote(name) + " (" + String.join(", ", names) + ") VALUES (" + String.join(", ", values) + ")");
        }
        return String.join(";\n", inserts);
    }
}
