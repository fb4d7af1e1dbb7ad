package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Custom panels and admin pages in a small front-end project of the test's own: panel CRUD and
 * generation, CRUD pages with the router, menus and permissions, the view fields, the lint run.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PagesTest extends HostTestBase {

    private static final String PNDS = "/valrirex/devtools/pnds/", PCDS = "/valrirex/devtools/pcds/";
    /** the admin front-end project of the test settings */
    private static final File ADMIN = new File("target/admin-test");
    private static final String ROUTER = "export const asyncRoutes = [\n  { path: '/home' }\n]\n\nconst generateRouterMap = [\n]\n\n"
            + "asyncRoutes.splice(0, 0, ...generateRouterMap)\n";

    @BeforeAll
    void frontEndProjectAndTables() throws IOException {
        FileUtils.deleteQuietly(ADMIN);
        FileUtils.writeStringToFile(new File(ADMIN, "package.json"), "{\"dependencies\":{\"element-ui\":\"2.15.14\"},\"scripts\":{\"lint\":"
                + "\"node -e \\\"require('fs').writeFileSync('linted.txt', process.argv.slice(1).join(' '))\\\"\"}}", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(ADMIN, "src/router/index.js"), ROUTER, StandardCharsets.UTF_8);
        FileUtils.forceMkdir(new File(ADMIN, "src/components/common"));
        jdbc.execute("DROP TABLE IF EXISTS pg_emp, pg_dept");
        jdbc.execute("DELETE FROM valrirex_column_ext WHERE table_name LIKE 'pg\\_%'");
        jdbc.execute("DELETE FROM iam_resource_permission");
        jdbc.execute("CREATE TABLE pg_dept(id BIGSERIAL PRIMARY KEY, name VARCHAR(50)); COMMENT ON COLUMN pg_dept.name IS 'Name'");
        jdbc.execute("CREATE TABLE pg_emp(id BIGSERIAL PRIMARY KEY, name VARCHAR(50), dept_id BIGINT); COMMENT ON COLUMN pg_emp.name IS 'Name';"
                + "COMMENT ON COLUMN pg_emp.dept_id IS 'Department'");
        jdbc.update("INSERT INTO valrirex_column_ext(table_name, col_name, ref_type, ref_relationship, ref_table, ref_column, as_column, object_bind) "
                + "VALUES ('pg_emp', 'dept_id', 'T', 'n-1', 'pg_dept', 'id', 'name', 'REF_TARGET_BIND_LIST')");
        assertEquals(0, modify("pg_dept", Map.of(), "generateCodes").path("code").asInt(-1));
        assertEquals(0, modify("pg_emp", Map.of(), "generateCodes").path("code").asInt(-1));
    }

    @Test
    void panelsGeneratedSavedListedCheckedAndRemoved() throws IOException {
        JsonNode generated = post(PNDS + "gn", Map.of("name", "Count card", "code", "count-card", "fileName", "CountCard.vue",
                "dirPath", "src/views/dashboard", "paramData", "{\"title\":\"Total\"}", "eventData", "{\"click\":\"onClick\"}",
                "methodsData", "{\"refresh\":\"\"}", "config", "{}"));
        assertEquals(0, generated.path("code").asInt(-1), generated::toString);
        String component = FileUtils.readFileToString(new File(ADMIN, "src/views/dashboard/CountCard.vue"), StandardCharsets.UTF_8);
        assertTrue(component.contains("title: { default: 'Total' }") && component.contains("emits: ['click']"));
        assertTrue(jdbc.queryForObject("SELECT param_data FROM valrirex_custom_panel WHERE panel_code = 'count-card'", String.class)
                .indexOf('{') < 0, "panel data is stored encrypted");

        long abstractId = post(PNDS + "svastpn", Map.of("name", "Base card", "code", "base-card", "fileName", "BaseCard.vue",
                "dirPath", "src/views/base", "config", "{}")).path("data").path("id").asLong();
        JsonNode panels = get(PNDS + "pnls").path("data");
        assertTrue(panels.toString().contains("\"paramData\":\"{\\\"title\\\":\\\"Total\\\"}\""), "listed decrypted");
        assertTrue(panels.toString().contains("\"projectType\":\"ABSTRACT_PANEL\""));

        long id = generated.path("data").path("id").asLong();
        assertNotEquals(0, get(PNDS + "chknmdup?panelName=Count card").path("code").asInt());
        assertEquals(0, get(PNDS + "chknmdup?panelName=Count card&id=" + id).path("code").asInt(-1), "its own name is no duplicate");
        assertNotEquals(0, get(PNDS + "chkcddup?panelCode=count-card").path("code").asInt());

        post(PNDS + "rm/" + id, Map.of());
        post(PNDS + "rm/" + abstractId, Map.of());
        assertFalse(get(PNDS + "pnls").path("data").toString().contains("count-card"));
    }

    @Test
    void panelFetchedFromTheServerAndFoldersListed() {
        JsonNode fetched = get(PNDS + "pnif/count-card");
        assertEquals(0, fetched.path("code").asInt(-1), fetched::toString);
        assertTrue(fetched.path("data").path("paramData").asText().startsWith("{"), "the panel's data is handed on readable");
        assertNotEquals(0, get(PNDS + "pnif/no-such-panel").path("code").asInt());
        assertTrue(get(PNDS + "drls").path("data").toString().contains("\"relativePath\":\"src/components/common\""));
    }

    @Test
    void panelTableCreatedWhenMissing() {
        jdbc.execute("DROP TABLE valrirex_custom_panel");
        assertEquals(0, post(PNDS + "cpntb", Map.of()).path("code").asInt(-1));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM valrirex_custom_panel", Integer.class));
    }

    @Test
    void crudPagesWithRouterMenuAndPermissions() throws Exception {
        assertEquals("element", get(PCDS + "pt").path("data").asText());
        JsonNode menu = rest.postForObject(PCDS + "addm", Map.of("resourceCode", "Staff", "displayName", "Staff"), JsonNode.class);
        assertEquals(0, menu.path("code").asInt(-1), menu::toString);
        assertTrue(get(PCDS + "trmnl").path("data").toString().contains("\"resourceCode\":\"staff\""));

        String route = "{ path: '/staff', component: Layout, children: [{ path: 'pgEmp', component: () => import('@/views/pgEmp/List') }] }";
        JsonNode generated = post(PCDS + "gn", Map.of("tableName", "pg_emp", "className", "PgEmp", "classLabel", "Employee", "moduleName", "staff",
                "moduleId", menu.path("data").path("id").asText(), "config", "{\"columns\":2}", "hasListPage", "true", "storageVersion", "v1",
                "currentGenerateRouter", route, "currentChildRouter", "{ path: 'pgEmp' }"));
        assertEquals(0, generated.path("code").asInt(-1), generated::toString);
        assertTrue(new File(ADMIN, "src/views/pgEmp/List.vue").isFile() && new File(ADMIN, "src/api/pgDept.js").isFile());

        String router = FileUtils.readFileToString(new File(ADMIN, "src/router/index.js"), StandardCharsets.UTF_8);
        assertTrue(router.contains("const generateRouterMap = [\n" + route + "\n]") && router.contains("...generateRouterMap"));
        assertEquals(router.chars().filter(c -> c == '[').count(), router.chars().filter(c -> c == ']').count());
        assertEquals(route, get(PCDS + "rt").path("data").asText().trim());

        assertEquals(List.of("PgEmp", "create", "delete", "update"), jdbc.queryForList("SELECT resource_code FROM iam_resource_permission "
                + "WHERE parent_id > 0 ORDER BY resource_code", String.class));
        assertEquals("{\"columns\":2}", get(PCDS + "rctl?tableName=pg_emp").path("data").path(0).path("configData").asText());

        Assumptions.assumeTrue(new File("/usr/bin/npm").exists(), "the lint run needs npm");
        FileUtils.forceMkdir(new File(ADMIN, "node_modules"));
        post(PCDS + "gn", Map.of("tableName", "pg_emp", "className", "PgEmp", "classLabel", "Employee", "moduleName", "staff",
                "moduleId", "0", "config", "{}", "currentGenerateRouter", route, "currentChildRouter", "{}"));
        File linted = new File(ADMIN, "linted.txt");
        for (int i = 0; i < 60 && !linted.exists(); i++) {
            Thread.sleep(500);
        }
        assertTrue(FileUtils.readFileToString(linted, StandardCharsets.UTF_8).contains("src/views/pgEmp/List.vue"), "generated files linted");
    }

    @Test
    void viewRelationFields() {
        JsonNode dtoFields = get(PCDS + "vorl/pg_dept/Dto").path("data");
        assertTrue(dtoFields.toString().contains("\"fieldName\":\"pgEmpList\""), dtoFields::toString);
        assertTrue(dtoFields.toString().contains("\"refCodeType\":\"BindEntityList\""));
        JsonNode voFields = get(PCDS + "vorl/pg_emp/ListVo").path("data");
        assertTrue(voFields.toString().contains("\"fieldName\":\"deptName\"") && voFields.toString().contains("\"fieldLabel\":\"Department\""));
        assertNotEquals(0, get(PCDS + "vorl/pg_none/ListVo").path("code").asInt());
    }
}
