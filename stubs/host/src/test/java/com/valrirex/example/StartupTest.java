package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.devtools.generator.Base64Utils;
import com.valrirex.devtools.generator.DevToolsConstants;
import com.valrirex.devtools.generator.StartupInitializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Start-up on a fresh database: metadata tables and sample relations created once, the licence
 * asked for and refused, the UI installed and served, the proxy forwarding to the server.
 */
@ExtendWith(OutputCaptureExtension.class)
class StartupTest extends HostTestBase {

    private static final String COUNT_SAMPLE_RELATIONS = "SELECT COUNT(*) FROM valrirex_column_ext";

    static {
        try (Connection connection = DriverManager.getConnection(
                "jdbc:postgresql://localhost:5432/valrirex_devtools_test", "valrirex", "valrirex");
             Statement statement = connection.createStatement()) {
            statement.execute("DROP TABLE IF EXISTS valrirex_column_ext, valrirex_table_ext, valrirex_custom_panel");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    private StartupInitializer startupInitializer;

    @Test
    void startupCreatesTablesSeedsOnceRefusesLicenceAndInstallsUi(CapturedOutput output) throws Exception {
        for (String table : new String[]{"valrirex_column_ext", "valrirex_table_ext", "valrirex_custom_panel"}) {
            assertEquals(table, jdbc.queryForObject("SELECT to_regclass(?)::text", String.class, table));
        }
        assertEquals(17, jdbc.queryForObject(COUNT_SAMPLE_RELATIONS, Integer.class));
        assertTrue(output.getOut().contains("this stand-in grants no licence"), "licence refusal logged");

        String uiUrl = "http://localhost:" + PORT + "/valrirex/index.html";
        assertTrue(output.getOut().contains(uiUrl), "banner prints the UI's URL");
        assertTrue(rest.getForObject(uiUrl, String.class).contains("placeholder UI"));

        // a second start adds nothing
        startupInitializer.run(null);
        assertEquals(17, jdbc.queryForObject(COUNT_SAMPLE_RELATIONS, Integer.class));
    }

    @Test
    void proxyForwardsPublicApiToTheServer() {
        JsonNode panel = get("/valrirex/devtools" + Base64Utils.decodeBase64("L3B1YmxpYy1hcGkvcGwv")
                + "count-card/" + DevToolsConstants.VERSION);
        assertEquals("count-card", panel.path("panelCode").asText());
    }
}
