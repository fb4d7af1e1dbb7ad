package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The database jobs whose SQL the devtools server (here its stand-in) writes and the add-on runs.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DbServerTest extends HostTestBase {

    private static final String DB = "/valrirex/devtools/db/";

    @BeforeAll
    void dropTables() {
        jdbc.execute("DROP TABLE IF EXISTS srv_task, srv_job, srv_drop, srv_dept, tmpl_notice, tmpl_category");
        jdbc.execute("CREATE TABLE srv_dept(id BIGSERIAL PRIMARY KEY, name VARCHAR(50))");
    }

    @Test
    void createTableFromFields() {
        JsonNode created = post(DB + "tbl", Map.of("tableName", "srv_task", "objName", "Task", "idType", "AUTO",
                "fields", List.of("title", "parent_id", "org_id", "create_by", "create_time")));
        assertEquals(0, created.path("code").asInt(-1), created::toString);
        assertEquals(List.of("id", "title", "parent_id", "org_id", "create_by", "is_deleted", "create_time"), columns("srv_task"));
        assertEquals("Task", jdbc.queryForObject("SELECT obj_description('srv_task'::regclass)", String.class));
        assertEquals(List.of("create_by=iam_user", "org_id=iam_org", "parent_id=srv_task"), jdbc.queryForList(
                "SELECT col_name || '=' || ref_table FROM valrirex_column_ext WHERE table_name = 'srv_task' ORDER BY col_name", String.class));

        assertNotEquals(0, post(DB + "tbl", Map.of("tableName", "srv_task", "objName", "Task", "idType", "AUTO")).path("code").asInt(),
                "a table of that name exists");
    }

    @Test
    void modifyColumnsAddRenameRemoveRetypeAndReference() throws Exception {
        jdbc.execute("CREATE TABLE srv_job(id BIGSERIAL PRIMARY KEY, title VARCHAR(50), note VARCHAR(20), amount INTEGER)");
        ArrayNode columns = (ArrayNode) get(DB + "cols/srv_job").path("data");
        ArrayNode changed = new ObjectMapper().createArrayNode();
        for (JsonNode column : columns) {
            ObjectNode copy = (ObjectNode) column;
            switch (column.path("colName").asText()) {
                case "title" -> copy.put("oldColName", "title").put("colName", "subject").put("colLength", 200).put("fieldLabel", "Subject");
                case "amount" -> copy.put("colType", "numeric").put("colLength", 12).put("decimal", 2);
                case "note" -> {
                    continue;
                }
                default -> { }
            }
            changed.add(copy);
        }
        changed.addObject().put("colName", "dept_id").put("colType", "int8").put("fieldLabel", "Department")
                .putObject("columnExt").put("refType", "T").put("refRelationship", "n-1").put("refTable", "srv_dept")
                .put("refColumn", "id").put("asColumn", "name");

        JsonNode modified = post(DB + "mdf/srv_job", Map.of("configdata", changed.toString()));
        assertEquals(0, modified.path("code").asInt(-1), modified::toString);
        assertEquals(List.of("id", "subject", "amount", "dept_id"), columns("srv_job"));
        assertEquals("character varying(200)", columnType("srv_job", "subject"));
        assertEquals("numeric(12,2)", columnType("srv_job", "amount"));
        assertEquals("Subject", jdbc.queryForObject("SELECT col_description('srv_job'::regclass, 2)", String.class));
        assertEquals("srv_dept", jdbc.queryForObject(
                "SELECT ref_table FROM valrirex_column_ext WHERE table_name = 'srv_job' AND col_name = 'dept_id' AND NOT is_deleted", String.class));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM valrirex_column_ext WHERE table_name = 'srv_job'", Integer.class),
                "saving again replaces the table's relation records");

        assertNotEquals(0, post(DB + "mdf/dictionary", Map.of("configdata", "[{\"tableName\":\"dictionary\",\"colName\":\"id\"}]")).path("code").asInt(),
                "a system table is not modified");
    }

    @Test
    void createIndex() {
        jdbc.execute("DROP TABLE IF EXISTS srv_idx; CREATE TABLE srv_idx(id BIGSERIAL PRIMARY KEY, code VARCHAR(10), kind VARCHAR(10))");
        assertEquals(0, post(DB + "tblIdx", Map.of("tableName", "srv_idx", "indexName", "uk_srv_idx_code_kind", "unique", "true",
                "columns", List.of("code", "kind"))).path("code").asInt(-1));
        assertEquals("CREATE UNIQUE INDEX uk_srv_idx_code_kind ON public.srv_idx USING btree (code, kind)",
                jdbc.queryForObject("SELECT indexdef FROM pg_indexes WHERE indexname = 'uk_srv_idx_code_kind'", String.class));
    }

    @Test
    void renameThenDropTable() {
        jdbc.execute("CREATE TABLE srv_drop(id BIGSERIAL PRIMARY KEY, dept_id BIGINT)");
        jdbc.update("INSERT INTO valrirex_column_ext(table_name, col_name, ref_type, ref_table, ref_column) VALUES ('srv_drop', 'dept_id', 'T', 'srv_dept', 'id')");

        assertNotEquals(0, post(DB + "rnm/srv_drop", Map.of("tableName", "srv_dept", "objName", "Dept")).path("code").asInt(), "the name is taken");
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM valrirex_column_ext WHERE table_name = 'srv_drop'", Integer.class));
        assertEquals(0, post(DB + "rnm/srv_drop", Map.of("tableName", "srv_gone", "objName", "Gone")).path("code").asInt(-1));
        assertEquals("Gone", jdbc.queryForObject("SELECT obj_description('srv_gone'::regclass)", String.class));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM valrirex_column_ext WHERE table_name = 'srv_gone'", Integer.class));

        assertEquals(0, post(DB + "drp/srv_gone", Map.of()).path("code").asInt(-1));
        assertNull(jdbc.queryForObject("SELECT to_regclass('srv_gone')::text", String.class));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM valrirex_column_ext WHERE table_name = 'srv_gone' AND NOT is_deleted", Integer.class));

        assertNotEquals(0, post(DB + "drp/dictionary", Map.of()).path("code").asInt(), "a system table is not dropped");
        assertNotEquals(0, post(DB + "drp/valrirex_table_ext", Map.of()).path("code").asInt(), "a metadata table is not dropped");
        assertNotEquals(0, post(DB + "drp/srv_never_was", Map.of()).path("code").asInt(), "a failed drop is reported");
    }

    @Test
    void importTemplateTables() {
        assertEquals(0, post(DB + "tbl", Map.of("referenceTables", "tmpl_notice,tmpl_category")).path("code").asInt(-1));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM tmpl_notice", Integer.class));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM tmpl_category WHERE parent_id IS NOT NULL", Integer.class));
        assertEquals("tmpl_category", jdbc.queryForObject(
                "SELECT ref_table FROM valrirex_column_ext WHERE table_name = 'tmpl_category' AND col_name = 'parent_id'", String.class));
        assertNotEquals(0, post(DB + "tbl", Map.of("referenceTables", "tmpl_unknown")).path("code").asInt());
    }

    @Test
    void referenceFieldsOfADetailView() {
        jdbc.execute("DROP TABLE IF EXISTS srv_emp; CREATE TABLE srv_emp(id BIGSERIAL PRIMARY KEY, dept_id BIGINT)");
        jdbc.update("INSERT INTO valrirex_column_ext(table_name, col_name, ref_type, ref_relationship, ref_table, ref_column, as_column, object_bind) "
                + "VALUES ('srv_emp', 'dept_id', 'T', 'n-1', 'srv_dept', 'id', 'name', 'SELF_BIND_OBJECT,REF_TARGET_BIND_LIST')");
        JsonNode fields = get(DB + "rfcolfld/srv_emp").path("data").path("dept_id");
        assertEquals("deptName", fields.path("showFieldName").asText());
        assertEquals("dept", fields.path("selfBindObjectFieldName").asText());
        assertEquals("srvEmpList", fields.path("refTargetBindListFieldName").asText());
        assertTrue(get(DB + "rfcolfld/srv_dept").path("data").isEmpty(), "no relation, no fields");
    }

    private List<String> columns(String table) {
        return jdbc.queryForList("SELECT column_name FROM information_schema.columns WHERE table_name = ? ORDER BY ordinal_position", String.class, table);
    }

    private String columnType(String table, String column) {
        return jdbc.queryForObject("SELECT format_type(atttypid, atttypmod) FROM pg_attribute WHERE attrelid = ?::regclass AND attname = ?",
                String.class, table, column);
    }
}
