package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The user profile saved by /au/sv is what /au/usi returns; with no licence configured the saved
 * profile is the one in use.
 */
@TestPropertySource(properties = "valrirex.devtools.license=")
class SettingsTest extends HostTestBase {

    @Test
    void savedProfileIsReturned() {
        JsonNode saved = rest.postForObject("/valrirex/devtools/au/sv", Map.of("uid", "u-42", "accountName", "Ann"), JsonNode.class);
        assertEquals(0, saved.path("code").asInt(-1));
        JsonNode profile = get("/valrirex/devtools/au/usi").path("data");
        assertEquals("u-42", profile.path("uid").asText());
        assertEquals("Ann", profile.path("accountName").asText());
    }

    @Test
    void profileWithoutUidIsRefused() {
        ResponseEntity<String> answer = rest.postForEntity("/valrirex/devtools/au/sv", Map.of("accountName", "Ann"), String.class);
        assertEquals(HttpStatus.BAD_REQUEST, answer.getStatusCode());
    }
}
