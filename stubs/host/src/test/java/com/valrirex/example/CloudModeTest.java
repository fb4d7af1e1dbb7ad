package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.standin.gateway.CloudGatewayStandIn;
import org.junit.jupiter.api.Test;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Cloud mode (profile cloud: a dictionary provider from a cloud package): the dictionary and menu
 * jobs go to a cloud gateway stand-in of this test's own, after a password-grant token request.
 */
@ActiveProfiles("cloud")
class CloudModeTest extends HostTestBase {

    static final CloudGatewayStandIn GATEWAY = startGateway();

    @DynamicPropertySource
    static void gatewaySettings(DynamicPropertyRegistry registry) {
        cloudSettings(registry, GATEWAY, CloudGatewayStandIn.CLIENT_SECRET);
    }

    @Test
    void dictionaryAddedIsListedFromTheGateway() {
        Map<String, Object> dictionary = Map.of("type", "CLOUD_COLOUR", "itemName", "Colour",
                "children", List.of(Map.of("itemName", "Red", "itemValue", "R")));
        assertEquals(0, rest.postForObject("/valrirex/devtools/dict/add", dictionary, JsonNode.class).path("code").asInt(-1));

        JsonNode definition = find(get("/valrirex/devtools/dict/list"), "type", "CLOUD_COLOUR");
        assertEquals("Colour", definition.path("itemName").asText());
        JsonNode withItems = find(get("/valrirex/devtools/dict/all"), "type", "CLOUD_COLOUR");
        assertEquals("R", withItems.path("children").path(0).path("itemValue").asText());
        // kept by the gateway, not in the host's own table
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dictionary WHERE type = ?", Integer.class, "CLOUD_COLOUR"));
    }

    @Test
    void menuAddedIsListedFromTheGateway() {
        JsonNode added = rest.postForObject("/valrirex/devtools/pcds/addm",
                Map.of("resourceCode", "CloudOrders", "displayName", "Cloud orders"), JsonNode.class);
        assertEquals(0, added.path("code").asInt(-1));
        assertTrue(added.path("data").path("id").asLong() > 0, "the gateway answers the menu with its id");

        assertEquals("Cloud orders", find(get("/valrirex/devtools/pcds/trmnl"), "resourceCode", "cloudorders").path("displayName").asText());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM iam_resource_permission WHERE resource_code = ?", Integer.class, "cloudorders"));
    }

    /** the element of an OK answer's data list whose field has the value */
    private static JsonNode find(JsonNode answer, String field, String value) {
        assertEquals(0, answer.path("code").asInt(-1));
        for (JsonNode element : answer.path("data")) {
            if (value.equals(element.path(field).asText())) {
                return element;
            }
        }
        throw new AssertionError(value + " not listed in " + answer);
    }

    static CloudGatewayStandIn startGateway() {
        try {
            return new CloudGatewayStandIn(0, CloudGatewayStandIn.CLIENT_ID, CloudGatewayStandIn.CLIENT_SECRET,
                    CloudGatewayStandIn.USERNAME, CloudGatewayStandIn.PASSWORD);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** points the add-on at the gateway with its client and user, and the given client secret */
    static void cloudSettings(DynamicPropertyRegistry registry, CloudGatewayStandIn gateway, String clientSecret) {
        registry.add("valrirex.devtools.cloud-gateway-uri", () -> "http://localhost:" + gateway.getPort());
        registry.add("valrirex.devtools.cloud-auth-client-id", () -> CloudGatewayStandIn.CLIENT_ID);
        registry.add("valrirex.devtools.cloud-auth-client-secret", () -> clientSecret);
        registry.add("valrirex.devtools.cloud-auth-username", () -> CloudGatewayStandIn.USERNAME);
        registry.add("valrirex.devtools.cloud-auth-password", () -> CloudGatewayStandIn.PASSWORD);
    }
}
