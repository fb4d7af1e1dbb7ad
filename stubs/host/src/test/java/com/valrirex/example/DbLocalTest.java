package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The database jobs the add-on answers from the host's own database.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DbLocalTest extends HostTestBase {

    private static final String DB = "/valrirex/devtools/db/";

    @BeforeAll
    void createDemoTables() {
        new ResourceDatabasePopulator(new ClassPathResource("demo-tables.sql")).execute(jdbc.getDataSource());
    }

    @Test
    void tablesListCommentsAndHideMetadataTables() {
        JsonNode tables = data(get(DB + "tbls"));
        assertEquals("Department", find(tables, "tableName", "demo_dept").path("objName").asText());
        assertFalse(find(tables, "tableName", "dictionary").path("editable").asBoolean());
        assertTrue(names(tables, "tableName").stream().noneMatch(name -> name.startsWith("valrirex_")));
        assertEquals(names(tables, "tableName"), names(data(get(DB + "edttbls")), "tableName"));
    }

    @Test
    void tableCommentSurvivesTruncate() {
        jdbc.execute("DROP TABLE IF EXISTS demo_trunc; CREATE TABLE demo_trunc(id INT); COMMENT ON TABLE demo_trunc IS 'Kept'; TRUNCATE demo_trunc");
        assertEquals("Kept", find(data(get(DB + "tbls")), "tableName", "demo_trunc").path("objName").asText());
    }

    @Test
    void columnsCarryCatalogDataExtensionsAndExamples() {
        JsonNode columns = data(get(DB + "cols/demo_dept"));
        JsonNode id = find(columns, "colName", "id");
        assertTrue(id.path("primaryKey").asBoolean() && id.path("autoIncrement").asBoolean());
        JsonNode name = find(columns, "colName", "name");
        assertEquals("Name", name.path("fieldLabel").asText());
        assertEquals("x", name.path("defaultValue").asText());
        assertTrue(name.path("notnull").asBoolean());
        assertEquals("HQ", name.path("example").asText());
        assertEquals("demo_dept", find(columns, "colName", "parent_id").path("columnExt").path("refTable").asText());
        assertEquals("yyyy-MM-dd", find(columns, "colName", "born").path("extensionMap").path("formatter").asText());
        assertEquals(0, data(get(DB + "cols/no_such_table")).size());
    }

    @Test
    void primaryKeyLeadingAnotherConstraintIsListedOnce() {
        jdbc.execute("DROP TABLE IF EXISTS demo_pk_fk; CREATE TABLE demo_pk_fk(id BIGINT PRIMARY KEY REFERENCES demo_dept(id), note TEXT)");
        assertEquals(List.of("id", "note"), names(data(get(DB + "cols/demo_pk_fk")), "colName"));
    }

    @Test
    void indexesListUniqueAndCompositeColumns() {
        JsonNode indexes = data(get(DB + "idx/demo_dept"));
        assertTrue(find(indexes, "indexName", "uk_demo_dept_code").path("unique").asBoolean());
        assertEquals("[\"name\",\"born\"]", find(indexes, "indexName", "idx_demo_dept_name_born").path("columns").toString());
    }

    @Test
    void sampleRowsComeFromTheTable() {
        assertEquals(3, data(get(DB + "exmpdt/demo_dept")).size());
    }

    @Test
    void reservedWordsAndSystemTables() {
        assertTrue(data(get(DB + "kwd/select")).asBoolean());
        assertTrue(data(get(DB + "kwd/execute")).asBoolean());
        assertFalse(data(get(DB + "kwd/title")).asBoolean());
        assertTrue(data(get(DB + "kwd/")).isNull());
        assertTrue(names(data(get(DB + "rot")), null).contains("dictionary"));
    }

    @Test
    void relationsOfATable() {
        JsonNode relations = data(get(DB + "rltn/demo_emp"));
        assertEquals("demo_dept", relations.path("refs").path(0).path("referenceField").path("refTable").asText());
        assertEquals(1, relations.path("treeRefs").size());
        JsonNode children = data(get(DB + "rltn/demo_dept")).path("refChildren");
        assertTrue(children.toString().contains("\"tableName\":\"demo_emp\""), "demo_emp refers to demo_dept");
        assertNotEquals(0, get(DB + "rltn/no_such_table").path("code").asInt());
    }

    @Test
    void treeTablesAndTheirChildren() {
        assertTrue(names(data(get(DB + "trtbls")), "tableName").contains("demo_dept"));
        JsonNode dept = find(data(get(DB + "trlsttbls")), "tableName", "demo_dept");
        assertEquals(List.of("demo_emp"), names(dept.path("children"), "tableName"));
    }

    @Test
    void createTableFromSqlAndDropIndex() {
        String sql = "CREATE TABLE demo_note(id BIGSERIAL PRIMARY KEY, title VARCHAR(50)); CREATE INDEX idx_demo_note_title ON demo_note(title)";
        assertEquals(0, post(DB + "tbl", Map.of("sql", sql)).path("code").asInt(-1));
        assertEquals(2, data(get(DB + "idx/demo_note")).size());
        assertNotEquals(0, post(DB + "tbl", Map.of("sql", sql)).path("code").asInt(), "the table exists already");
        assertNotEquals(0, post(DB + "tbl", Map.of("sql", "CREATE TABEL demo_x(id INT)")).path("code").asInt());
        assertNotEquals(0, post(DB + "tbl", Map.of("tableName", "demo_y")).path("code").asInt(), "name, comment and key type are required");

        assertEquals(0, post(DB + "drpTblIdx", Map.of("tableName", "demo_note", "indexName", "idx_demo_note_title")).path("code").asInt(-1));
        assertEquals(1, data(get(DB + "idx/demo_note")).size());
    }

    @Test
    void queryPivotsIntoChartDataWithLabels() {
        JsonNode byGender = data(rest.postForObject(DB + "eqs", Map.of(
                "sql", "SELECT gender AS \"axis\", count(*) AS \"count\" FROM demo_emp GROUP BY gender ORDER BY gender",
                "extConvertorColumns", List.of(Map.of("fieldLabel", "axis", "columnExt", Map.of("refType", "D", "refColumn", "GENDER")))), JsonNode.class));
        assertEquals("[\"Female\",\"Male\"]", byGender.path("title").toString());
        JsonNode byDept = data(rest.postForObject(DB + "eqs", Map.of(
                "sql", "SELECT dept_id AS \"axis\", count(*) AS \"count\" FROM demo_emp GROUP BY dept_id",
                "extConvertorColumns", List.of(Map.of("fieldLabel", "axis", "columnExt",
                        Map.of("refType", "T", "refTable", "demo_dept", "refColumn", "id", "asColumn", "name")))), JsonNode.class));
        assertEquals("[\"HQ\",\"Sales\",\"Dev\"]", byDept.path("title").toString());
        assertNotEquals(0, rest.postForObject(DB + "eqs", Map.of(), JsonNode.class).path("code").asInt());
        assertNotEquals(0, rest.postForObject(DB + "eqs", Map.of("sql", ""), JsonNode.class).path("code").asInt());
    }

    private JsonNode data(JsonNode result) {
        assertEquals(0, result.path("code").asInt(-1), result::toString);
        return result.path("data");
    }

    private static JsonNode find(JsonNode items, String field, String value) {
        for (JsonNode item : items) {
            if (value.equals(item.path(field).asText())) {
                return item;
            }
        }
        throw new AssertionError(value + " not found in " + items);
    }

    private static List<String> names(JsonNode items, String field) {
        List<String> names = new ArrayList<>();
        items.forEach(item -> names.add(field == null ? item.asText() : item.path(field).asText()));
        return names;
    }
}
