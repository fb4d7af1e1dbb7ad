package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.valrirex.devtools.generator.DevToolsConstants;
import com.valrirex.devtools.generator.UserProfile;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Mobile pages, the host's dictionaries, resources and version.
 */
class MobileDictResourceTest extends HostTestBase {

    @Test
    void mobilePagesGeneratedAndListedEachTime() throws IOException {
        File pages = new File("target/mobile-test/src/pages/mobItem");
        FileUtils.deleteQuietly(new File("target/mobile-test"));
        jdbc.execute("DROP TABLE IF EXISTS mob_item; CREATE TABLE mob_item(id BIGSERIAL PRIMARY KEY, title VARCHAR(50))");
        assertEquals("uView", get("/valrirex/devtools/mbdc/pt").path("data").asText());

        generateMobile("[{\"path\":\"pages/mobItem/index\",\"style\":{}}]");
        assertTrue(new File(pages, "index.vue").isFile() && new File(pages, "form.vue").isFile());
        assertEquals(1, storedPages().size());
        generateMobile("[{\"path\":\"pages/mobItem/form\",\"style\":{}}]");
        assertEquals(2, storedPages().size());
    }

    @Test
    void dictionaryAddedIsCheckedListedAndLoaded() {
        jdbc.update("DELETE FROM dictionary WHERE type = 'BOOK_STATUS'");
        Map<String, Object> dictionary = Map.of("type", "BOOK_STATUS", "itemName", "Book status", "children",
                List.of(Map.of("itemName", "On sale", "itemValue", "ON"), Map.of("itemName", "Off sale", "itemValue", "OFF")));
        assertEquals(0, rest.postForObject("/valrirex/devtools/dict/add", dictionary, JsonNode.class).path("code").asInt(-1));
        assertNotEquals(0, get("/valrirex/devtools/dict/chk?type=BOOK_STATUS").path("code").asInt());
        assertNotEquals(0, rest.postForObject("/valrirex/devtools/dict/add", dictionary, JsonNode.class).path("code").asInt());
        assertTrue(get("/valrirex/devtools/dict/list").path("data").toString().contains("\"type\":\"BOOK_STATUS\""));
        assertTrue(get("/valrirex/devtools/dict/all").path("data").toString().contains("\"itemValue\":\"OFF\""));
        assertEquals("[{\"label\":\"On sale\",\"value\":\"ON\"},{\"label\":\"Off sale\",\"value\":\"OFF\"}]",
                get("/valrirex/devtools/dict/load/BOOK_STATUS").path("data").toString());
    }

    @Test
    void resourcesVersionAndApiList() {
        assertEquals(DevToolsConstants.VERSION, get("/valrirex/devtools/ver").path("data").asText());
        assertTrue(get("/valrirex/devtools/res/pth").path("data").asText().endsWith("/target/test-classes/"));
        JsonNode apis = get("/valrirex/devtools/loadApiList/valrirex").path("data");
        assertTrue(apis.toString().contains("\"path\":\"/valrirex/devtools/dict/add\""));
        assertEquals(0, get("/valrirex/devtools/loadApiList/nothing").path("data").size());

        rest.postForObject("/valrirex/devtools/au/sv", Map.of("uid", "u-1"), JsonNode.class);
        File profileCache = new File(System.getProperty("user.home"), ".valrirex/" + UserProfile.CACHE_FILE_NAME + "." + DevToolsConstants.VERSION);
        assertTrue(profileCache.isFile());
        assertEquals(0, get("/valrirex/devtools/res/rfs").path("code").asInt(-1));
        assertFalse(profileCache.exists(), "reload clears the cached profile");
    }

    private void generateMobile(String mobilePages) {
        JsonNode generated = post("/valrirex/devtools/mbdc/gn", Map.of("tableName", "mob_item", "className", "MobItem",
                "classLabel", "Item", "config", "{}", "mobilePages", mobilePages));
        assertEquals(0, generated.path("code").asInt(-1), generated::toString);
    }

    private JsonNode storedPages() throws IOException {
        return new ObjectMapper().readTree(get("/valrirex/devtools/mbdc/rt").path("data").asText());
    }
}
