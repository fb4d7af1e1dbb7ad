package com.valrirex.standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.devtools.generator.Base64Utils;
import com.valrirex.standin.server.DevtoolsServerStandIn.Reply;
import com.valrirex.standin.server.DevtoolsServerStandIn.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static com.valrirex.standin.server.DevtoolsServerStandIn.ID;

/**
 * Devtools server stand-in: the PostgreSQL statements for the add-on's table jobs (create, modify,
 * index, drop, rename), computed from the table and column definitions it is sent, the template
 * tables of a small catalogue of its own, and the reference field names of a table's detail view.
 */
class DbRoutes {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    private static final List<String> DEFAULT_KEYWORDS = List.of("CURRENT_TIMESTAMP", "CURRENT_DATE", "NOW()", "TRUE", "FALSE", "NULL");
    /** the route of a template table's data script (this stand-in's own path, not a client literal) */
    private static final String TEMPLATE_SQL = "L2NkL2FwaS9kYi90bXBsLXNxbC8=";

    void register(DevtoolsServerStandIn server) {
        server.route("POST", this::createTable, "L2NkL2FwaS9kYi90Yg==");
        server.route("POST", this::modifyTable, "L2NkL2FwaS9kYi9tdA==");
        server.route("POST", this::tableCommand, "L2NkL2FwaS9kYi90aQ==");
        server.route("GET", this::templateScripts, "L2NkL2FwaS9kYi90bXBsLw==", ID);
        server.route("GET", request -> Reply.text(TemplateCatalogue.dataSql(request.vars().get("id"))), TEMPLATE_SQL, ID);
        server.route("POST", this::referenceFields, "L2NkL2FwaS9ldHJm");
    }

    /** CT: a table with its key, the requested fields and the logical-delete and create-time columns */
    private Reply createTable(Request request) throws IOException {
        JsonNode table = request.body().path("modelObject");
        String name = table.path("tableName").asText();
        String keyType = switch (table.path("idType").asText("AUTO")) {
            case "ID_WORKER" -> "BIGINT";
            case "UUID" -> "VARCHAR(32)";
            default -> "BIGSERIAL";
        };
        List<String> columns = new ArrayList<>();
        columns.add("\"id\" " + keyType + " PRIMARY KEY");
        List<String> fields = new ArrayList<>();
        table.path("fields").forEach(field -> fields.add(field.asText()));
        for (String field : fields) {
            if (!field.equals("id") && !field.equals("is_deleted") && !field.equals("create_time")) {
                columns.add(quote(field) + " " + fieldType(field));
            }
        }
        columns.add("\"is_deleted\" BOOLEAN NOT NULL DEFAULT FALSE");
        columns.add("\"create_time\" TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP");
        List<String> statements = new ArrayList<>();
        statements.add("CREATE TABLE " + quote(name) + " (" + String.join(", ", columns) + ")");
        statements.add("COMMENT ON TABLE " + quote(name) + " IS " + literal(table.path("objName").asText()));
        return Reply.json(Map.of("executeSqlAction", sqlAction(statements)));
    }

    /** MT: the statements that turn the existing columns into the new ones, and what changed for the Java code */
    private Reply modifyTable(Request request) throws IOException {
        JsonNode columns = request.body().path("modelObject");
        Map<String, JsonNode> existing = new LinkedHashMap<>();
        request.body().path("additionalObj1").forEach(column -> existing.put(column.path("colName").asText(), column));
        String table = columns.path(0).path("tableName").asText();
        List<String> statements = new ArrayList<>();
        Map<String, List<JsonNode>> changes = new LinkedHashMap<>();
        List<Map<String, Object>> middleTables = new ArrayList<>();
        for (JsonNode column : columns) {
            String name = column.path("colName").asText();
            String oldName = column.path("oldColName").asText(name);
            JsonNode old = existing.remove(existing.containsKey(oldName) ? oldName : name);
            String type = columnType(column);
            if (old == null) {
                statements.add("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(name) + " " + type
                        + (column.path("notnull").asBoolean() ? " NOT NULL" : "")
                        + (hasText(column, "defaultValue") ? " DEFAULT " + defaultExpression(column) : ""));
                changes.computeIfAbsent("addFields", key -> new ArrayList<>()).add(column);
            } else {
                alterColumn(table, old, column, type, statements, changes);
            }
            if (!column.path("fieldLabel").asText().equals(old == null ? "" : old.path("fieldLabel").asText())) {
                statements.add("COMMENT ON COLUMN " + quote(table) + "." + quote(name) + " IS " + literal(column.path("fieldLabel").asText()));
            }
            compareReference(table, old, column, changes, statements, middleTables);
        }
        for (JsonNode removed : existing.values()) {
            statements.add("ALTER TABLE " + quote(table) + " DROP COLUMN " + quote(removed.path("colName").asText()));
            changes.computeIfAbsent("removeFields", key -> new ArrayList<>()).add(removed);
        }
        Map<String, Object> modifyJava = new LinkedHashMap<>(changes);
        modifyJava.put("modifyField", changes.containsKey("addFields") || changes.containsKey("updateFields") || changes.containsKey("removeFields"));
        modifyJava.put("modifyReference", changes.containsKey("addReferences") || changes.containsKey("removeReferences") || changes.containsKey("updateReferences"));
        modifyJava.put("modifyTargetBind", changes.containsKey("addTargetBinds") || changes.containsKey("removeTargetBinds"));
        modifyJava.put("modifyDict", changes.containsKey("addDicts") || changes.containsKey("removeDicts"));
        modifyJava.put("modifyMoreToMore", changes.containsKey("addMoreToMores"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("executeSqlAction", sqlAction(statements));
        result.put("modifyJavaAction", modifyJava);
        if (!middleTables.isEmpty()) {
            result.put("createMiddleAction", Map.of("valrirexTableExtList", middleTables));
        }
        return Reply.json(result);
    }

    private void alterColumn(String table, JsonNode old, JsonNode column, String type, List<String> statements,
                             Map<String, List<JsonNode>> changes) {
        String name = column.path("colName").asText();
        String alter = "ALTER TABLE " + quote(table) + " ";
        boolean changed = false;
        if (!old.path("colName").asText().equals(name)) {
            statements.add(alter + "RENAME COLUMN " + quote(old.path("colName").asText()) + " TO " + quote(name));
            changed = true;
        }
        if (!type.equals(columnType(old)) && !column.path("autoIncrement").asBoolean()) {
            statements.add(alter + "ALTER COLUMN " + quote(name) + " TYPE " + type + " USING " + quote(name) + "::" + type);
            changed = true;
        }
        if (old.path("notnull").asBoolean() != column.path("notnull").asBoolean() && !column.path("primaryKey").asBoolean()) {
            statements.add(alter + "ALTER COLUMN " + quote(name) + (column.path("notnull").asBoolean() ? " SET NOT NULL" : " DROP NOT NULL"));
            changed = true;
        }
        if (!old.path("defaultValue").asText().equals(column.path("defaultValue").asText()) && !column.path("autoIncrement").asBoolean()) {
            statements.add(alter + "ALTER COLUMN " + quote(name)
                    + (hasText(column, "defaultValue") ? " SET DEFAULT " + defaultExpression(column) : " DROP DEFAULT"));
            changed = true;
        }
        if (changed) {
            Map<String, Object> update = Map.of("tableName", table, "oldColName", old.path("colName").asText(), "colName", name);
            changes.computeIfAbsent("updateFields", key -> new ArrayList<>()).add(DevtoolsServerStandIn.JSON.valueToTree(update));
        }
    }

    /** reference, dictionary and target-bind changes of a column; an n-n reference gets its middle table */
    private void compareReference(String table, JsonNode old, JsonNode column, Map<String, List<JsonNode>> changes,
                                  List<String> statements, List<Map<String, Object>> middleTables) {
        JsonNode newExt = column.path("columnExt");
        JsonNode oldExt = old == null ? DevtoolsServerStandIn.JSON.missingNode() : old.path("columnExt");
        String newRef = newExt.path("refType").asText() + ":" + newExt.path("refTable").asText() + ":" + newExt.path("refColumn").asText();
        String oldRef = oldExt.path("refType").asText() + ":" + oldExt.path("refTable").asText() + ":" + oldExt.path("refColumn").asText();
        if (!newRef.equals(oldRef)) {
            String kind = "D".equals(newExt.path("refType").asText()) || "D".equals(oldExt.path("refType").asText()) ? "Dicts" : "References";
            if (!oldExt.path("refType").asText().isEmpty()) {
                changes.computeIfAbsent("remove" + kind, key -> new ArrayList<>()).add(old);
            }
            if (!newExt.path("refType").asText().isEmpty()) {
                changes.computeIfAbsent("add" + kind, key -> new ArrayList<>()).add(column);
            }
        }
        boolean newBind = newExt.path("objectBind").asText().contains("REF_TARGET_BIND_LIST");
        boolean oldBind = oldExt.path("objectBind").asText().contains("REF_TARGET_BIND_LIST");
        if (newBind != oldBind) {
            changes.computeIfAbsent(newBind ? "addTargetBinds" : "removeTargetBinds", key -> new ArrayList<>()).add(newBind ? column : old);
        }
        if ("n-n".equals(newExt.path("refRelationship").asText()) && !"n-n".equals(oldExt.path("refRelationship").asText())) {
            String refTable = newExt.path("refTable").asText();
            String middle = table + "_" + refTable;
            statements.add("CREATE TABLE IF NOT EXISTS " + quote(middle) + " (\"id\" BIGSERIAL PRIMARY KEY, " + quote(table + "_id")
                    + " BIGINT NOT NULL, " + quote(refTable + "_id") + " BIGINT NOT NULL, \"is_deleted\" BOOLEAN NOT NULL DEFAULT FALSE, "
                    + "\"create_time\" TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            Map<String, Object> tableExt = new LinkedHashMap<>();
            tableExt.put("tableName", middle);
            tableExt.put("objName", middle);
            tableExt.put("className", Names.className(middle));
            middleTables.add(tableExt);
            changes.computeIfAbsent("addMoreToMores", key -> new ArrayList<>()).add(column);
        }
    }

    /** CI, DT and RT: create an index, drop or rename a table */
    private Reply tableCommand(Request request) throws IOException {
        JsonNode body = request.body();
        String table = body.path("modelObject").asText();
        List<String> statements = new ArrayList<>();
        switch (body.path("command").asText()) {
            case "CI" -> {
                JsonNode index = body.path("additionalObj2");
                List<String> columns = new ArrayList<>();
                index.path("columns").forEach(column -> columns.add(quote(column.asText())));
                statements.add("CREATE " + (index.path("unique").asBoolean() ? "UNIQUE " : "") + "INDEX "
                        + quote(index.path("indexName").asText()) + " ON " + quote(table) + " (" + String.join(", ", columns) + ")");
            }
            case "DT" -> statements.add("DROP TABLE " + quote(table));
            case "RT" -> {
                JsonNode renamed = body.path("additionalObj1");
                String newName = renamed.path("tableName").asText();
                statements.add("ALTER TABLE " + quote(table) + " RENAME TO " + quote(newName));
                if (hasText(renamed, "objName")) {
                    statements.add("COMMENT ON TABLE " + quote(newName) + " IS " + literal(renamed.path("objName").asText()));
                }
            }
            default -> {
                return Reply.error("Unknown table command: " + body.path("command").asText());
            }
        }
        return Reply.json(Map.of("executeSqlAction", sqlAction(statements)));
    }

    /** the scripts of the requested template tables, in the framework's result envelope */
    private Reply templateScripts(Request request) throws IOException {
        String tables = query(request.query(), Base64Utils.decodeBase64("dGFibGVz"));
        List<Map<String, String>> scripts = new ArrayList<>();
        for (String name : tables == null ? new String[0] : tables.split(",")) {
            Map<String, String> script = TemplateCatalogue.scripts(name.trim(), request.baseUrl() + Base64Utils.decodeBase64(TEMPLATE_SQL) + name.trim());
            if (script == null) {
                return Reply.json(Map.of("code", 4009, "msg", "Unknown template table: " + name));
            }
            scripts.add(script);
        }
        return Reply.json(Map.of("code", 0, "msg", "OK", "data", scripts));
    }

    /**
     * The names of the fields a detail view binds for each reference column: taken from the view
     * sources sent when they hold such a field, derived from the column and class names otherwise.
     */
    private Reply referenceFields(Request request) throws IOException {
        JsonNode sources = request.body().path("additionalObj1");
        String className = request.body().path("additionalObj3").asText();
        List<Map<String, String>> result = new ArrayList<>();
        for (JsonNode config : request.body().path("additionalObj2")) {
            String refClass = config.path("refClassName").asText();
            String base = Names.camel(config.path("colName").asText().replaceAll("_id$", ""));
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("colName", config.path("colName").asText());
            if (hasText(config, "showFieldName")) {
                fields.put("showFieldName", base + Names.capitalize(config.path("asColumnField").asText()));
            }
            String ownSource = sources.path(className + Base64Utils.decodeBase64("RGV0YWlsVk8=")).asText();
            if (hasText(config, "selfBindObjectFieldName")) {
                fields.put("selfBindObjectFieldName", Names.fieldOfType(ownSource, refClass, base));
            }
            if (hasText(config, "selfBindListFieldName")) {
                fields.put("selfBindListFieldName", Names.fieldOfType(ownSource, "List<" + refClass + ">", base + "List"));
            }
            if (hasText(config, "refTargetBindListFieldName")) {
                String refSource = sources.path(refClass + Base64Utils.decodeBase64("RGV0YWlsVk8=")).asText();
                fields.put("refTargetBindListFieldName", Names.fieldOfType(refSource, "List<" + className + ">",
                        Names.uncapitalize(className) + "List"));
            }
            result.add(fields);
        }
        return Reply.json(result);
    }

    private static Map<String, Object> sqlAction(List<String> statements) {
        List<Boolean> logged = new ArrayList<>();
        statements.forEach(statement -> logged.add(true));
        return Map.of("stmts", statements, "logOrNotList", logged);
    }

    /** the PostgreSQL type of a column as /cols reports it (udt names) or as a form sends it */
    static String columnType(JsonNode column) {
        String type = column.path("colType").asText("varchar").toLowerCase(Locale.ROOT);
        int length = column.path("colLength").asInt();
        int scale = column.path("decimal").asInt();
        if (column.path("autoIncrement").asBoolean()) {
            return type.contains("int4") || type.equals("int") || type.equals("integer") ? "SERIAL" : "BIGSERIAL";
        }
        return switch (type) {
            case "int8", "bigint" -> "BIGINT";
            case "int4", "int", "integer" -> "INTEGER";
            case "int2", "smallint", "tinyint" -> "SMALLINT";
            case "varchar", "character varying" -> "VARCHAR(" + (length > 0 ? length : 100) + ")";
            case "bpchar", "char", "character" -> "CHAR(" + (length > 0 ? length : 1) + ")";
            case "numeric", "decimal" -> length > 0 ? "NUMERIC(" + length + "," + scale + ")" : "NUMERIC";
            case "bool", "boolean" -> "BOOLEAN";
            case "timestamp", "datetime" -> "TIMESTAMP";
            case "float8", "double" -> "DOUBLE PRECISION";
            case "float4", "float" -> "REAL";
            default -> type.toUpperCase(Locale.ROOT);
        };
    }

    /** the type of a field a new table is created with, by its name */
    private static String fieldType(String field) {
        if (field.endsWith("_id") || field.endsWith("_by")) {
            return "BIGINT";
        }
        return field.endsWith("_time") ? "TIMESTAMP" : "VARCHAR(100)";
    }

    private static String defaultExpression(JsonNode column) {
        String value = column.path("defaultValue").asText();
        if (NUMBER.matcher(value).matches() || DEFAULT_KEYWORDS.contains(value.toUpperCase(Locale.ROOT))) {
            return value;
        }
        return literal(value);
    }

    private static boolean hasText(JsonNode node, String field) {
        return !node.path(field).asText().isEmpty();
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    static String literal(String text) {
        return "'" + text.replace("'", "''") + "'";
    }

    private static String query(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(key) && parts.length == 2) {
                return java.net.URLDecoder.decode(parts[1], java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
