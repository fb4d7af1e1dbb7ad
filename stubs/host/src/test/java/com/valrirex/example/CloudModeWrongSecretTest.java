package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.standin.gateway.CloudGatewayStandIn;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Cloud mode with a wrong client secret: the gateway refuses the token, the refusal is logged and
 * the dictionary and menu jobs do not succeed (own JVM: the add-on caches token and settings).
 */
@ActiveProfiles("cloud")
@ExtendWith(OutputCaptureExtension.class)
class CloudModeWrongSecretTest extends HostTestBase {

    static final CloudGatewayStandIn GATEWAY = CloudModeTest.startGateway();

    @DynamicPropertySource
    static void gatewaySettings(DynamicPropertyRegistry registry) {
        CloudModeTest.cloudSettings(registry, GATEWAY, "wrong-secret");
    }

    @Test
    void wrongSecretIsRefusedAndTheJobsFail(CapturedOutput output) {
        assertNotEquals(0, rest.postForObject("/valrirex/devtools/dict/add",
                Map.of("type", "CLOUD_REFUSED", "itemName", "Refused",
                        "children", List.of(Map.of("itemName", "No", "itemValue", "N"))), JsonNode.class).path("code").asInt(-1));
        assertNotEquals(0, get("/valrirex/devtools/dict/list").path("code").asInt(-1));
        assertNotEquals(0, get("/valrirex/devtools/dict/all").path("code").asInt(-1));
        assertNotEquals(0, rest.postForObject("/valrirex/devtools/pcds/addm",
                Map.of("resourceCode", "refused", "displayName", "Refused"), JsonNode.class).path("code").asInt(-1));
        assertNotEquals(0, get("/valrirex/devtools/pcds/trmnl").path("code").asInt(-1));
        assertTrue(output.getOut().contains("401 Unauthorized"), "the token refusal is logged");
    }
}
