package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.devtools.generator.DevToolsConfiguration;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * The host loads the add-on through its auto-configuration and serves its endpoints.
 */
class AddonLoadTest extends HostTestBase {

    @Autowired
    private ApplicationContext context;

    @Test
    void hostLoadsTheAddonAndServesItsEndpoints() {
        assertFalse(context.getBeansOfType(DevToolsConfiguration.class).isEmpty());
        JsonNode result = get("/valrirex/devtools/db/tp");
        assertEquals(0, result.path("code").asInt(-1));
        assertEquals("postgresql", result.path("data").asText());
    }
}
