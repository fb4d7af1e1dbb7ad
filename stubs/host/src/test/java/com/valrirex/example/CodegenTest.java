package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Back-end code generation through the devtools server (here its stand-in): generate a table's
 * code, update it after column changes, carry renames into other tables' views, rename and drop.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CodegenTest extends HostTestBase {

    /** the example package under the test output path */
    private static final File CODE = new File("target/devtools-test/src/main/java/com/valrirex/example");

    @BeforeAll
    void createTables() {
        if (CODE.isDirectory()) {
            FileUtils.listFiles(CODE, null, true).stream().filter(file -> file.getName().startsWith("Gen")).forEach(File::delete);
        }
        jdbc.execute("DROP TABLE IF EXISTS gen_book, gen_novel, \"GEN_NOVEL\", gen_dept");
        jdbc.execute("DELETE FROM valrirex_column_ext WHERE table_name LIKE 'gen\\_%'");
        jdbc.execute("CREATE TABLE gen_dept(id BIGSERIAL PRIMARY KEY, name VARCHAR(50))");
        jdbc.execute("CREATE TABLE gen_book(id BIGSERIAL PRIMARY KEY, title VARCHAR(100), dept_id BIGINT, status VARCHAR(20))");
    }

    @Test
    @Order(1)
    void startupGeneratesTheBaseClasses() {
        assertTrue(new File(CODE, "entity/BaseCustomEntity.java").isFile());
        assertTrue(new File(CODE, "service/impl/BaseCustomServiceImpl.java").isFile());
    }

    @Test
    @Order(2)
    void generateCodeOfEveryLayer() throws IOException {
        assertEquals(0, modify("gen_dept", Map.of(), "generateCodes").path("code").asInt(-1));
        ArrayNode columns = columns("gen_book", Map.of());
        set(columns, "dept_id").putObject("columnExt").put("refType", "T").put("refRelationship", "n-1").put("refTable", "gen_dept")
                .put("refColumn", "id").put("asColumn", "name").put("objectBind", "REF_TARGET_BIND_LIST");
        set(columns, "status").putObject("columnExt").put("refType", "D").put("refColumn", "BOOK_STATUS");
        JsonNode generated = post("/valrirex/devtools/db/mdf/gen_book", Map.of("configdata", columns.toString(), "generateCodes", "true"));
        assertEquals(0, generated.path("code").asInt(-1), generated::toString);

        for (String file : new String[]{"entity/GenBook.java", "vo/GenBookListVO.java", "vo/GenBookDetailVO.java", "dto/GenBookDTO.java",
                "service/GenBookService.java", "service/impl/GenBookServiceImpl.java", "mapper/GenBookMapper.java",
                "mapper/GenBookMapper.xml", "controller/GenBookController.java"}) {
            assertTrue(new File(CODE, file).isFile(), file);
        }
        String entity = read("entity/GenBook.java");
        assertTrue(entity.startsWith("package com.valrirex.example.entity;"));
        assertTrue(entity.contains("@TableName(\"gen_book\")") && entity.contains("private Long deptId;"));
        assertTrue(read("vo/GenBookListVO.java").contains("private String deptName;"));
        assertTrue(read("vo/GenBookListVO.java").contains("private String statusLabel;"));
        assertTrue(read("service/impl/GenBookServiceImpl.java").contains("extends BaseServiceImpl<GenBookMapper, GenBook>"));
        assertTrue(read("dto/GenDeptDTO.java").contains("private List<GenBook> genBookList;"), "the bind list in the referenced DTO");
    }

    @Test
    @Order(3)
    void updateCodeAfterColumnChanges() throws IOException {
        Map<String, String> renames = Map.of("title", "book_name");
        ArrayNode columns = columns("gen_book", renames);
        columns.addObject().put("colName", "price").put("colType", "numeric").put("colLength", 10).put("decimal", 2)
                .putObject("columnExt").put("formType", "INPUT");
        JsonNode updated = post("/valrirex/devtools/db/mdf/gen_book", Map.of("configdata", columns.toString(), "updateCodes", "true"));
        assertEquals(0, updated.path("code").asInt(-1), updated::toString);
        String entity = read("entity/GenBook.java");
        assertTrue(entity.contains("private String bookName;") && entity.contains("private BigDecimal price;"));
        assertFalse(entity.contains("private String title;"));
    }

    @Test
    @Order(4)
    void renamedDisplayColumnIsCarriedIntoReferringViews() throws IOException {
        JsonNode renamed = modify("gen_dept", Map.of("name", "caption"), "updateCodes");
        assertEquals(0, renamed.path("code").asInt(-1), renamed::toString);
        assertTrue(read("vo/GenBookListVO.java").contains("private String deptCaption;"));
        assertTrue(read("vo/GenBookDetailVO.java").contains("private String deptCaption;"));
    }

    @Test
    @Order(5)
    void renameThenDropTableMovesThenDeletesItsFiles() throws IOException {
        assertEquals(0, post("/valrirex/devtools/db/rnm/gen_book", Map.of("tableName", "gen_novel", "objName", "Novel")).path("code").asInt(-1));
        assertFalse(new File(CODE, "entity/GenBook.java").exists());
        assertTrue(read("entity/GenNovel.java").contains("public class GenNovel extends"));
        assertTrue(read("controller/GenNovelController.java").contains("private GenNovelService genNovelService;"));
        assertEquals(0, post("/valrirex/devtools/db/rnm/gen_novel", Map.of("tableName", "GEN_NOVEL", "objName", "Novel")).path("code").asInt(-1));
        assertTrue(read("entity/GenNovel.java").contains("public class GenNovel extends"), "the same class name keeps its files");

        assertEquals(0, post("/valrirex/devtools/db/drp/GEN_NOVEL", Map.of()).path("code").asInt(-1));
        for (String file : new String[]{"entity/GenNovel.java", "vo/GenNovelDetailVO.java", "mapper/GenNovelMapper.xml"}) {
            assertFalse(new File(CODE, file).exists(), file);
        }
    }

    private static ObjectNode set(ArrayNode columns, String name) {
        for (JsonNode column : columns) {
            if (name.equals(column.path("colName").asText())) {
                return (ObjectNode) column;
            }
        }
        throw new AssertionError(name);
    }

    private static String read(String file) throws IOException {
        return FileUtils.readFileToString(new File(CODE, file), StandardCharsets.UTF_8);
    }
}
