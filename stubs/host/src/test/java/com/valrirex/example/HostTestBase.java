package com.valrirex.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valrirex.standin.server.DevtoolsServerStandIn;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the example host with the add-on on the test database, pointed at a devtools server
 * stand-in of its own (each test class runs in its own JVM).
 */
@SpringBootTest(classes = ExampleHostApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
public abstract class HostTestBase {

    static {
        // the add-on keeps its caches under the user's home: use one of the build's own
        System.setProperty("user.home", new File("target/test-home").getAbsolutePath());
    }

    protected static final DevtoolsServerStandIn SERVER = startServer();
    protected static final int PORT = freePort();

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;

    @DynamicPropertySource
    static void hostSettings(DynamicPropertyRegistry registry) {
        registry.add("valrirex.devtools.server", () -> "http://localhost:" + SERVER.getPort());
        registry.add("server.port", () -> PORT);
    }

    /** GETs an add-on path and returns the JSON answer */
    protected JsonNode get(String path) {
        return rest.getForObject(path, JsonNode.class);
    }

    /** POSTs a form to an add-on path and returns the JSON answer; a list value gives one entry per item */
    protected JsonNode post(String path, Map<String, ?> form) {
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        form.forEach((key, value) -> {
            if (value instanceof List) {
                ((List<?>) value).forEach(item -> body.add(key, item));
            } else {
                body.add(key, value);
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        return rest.postForObject(path, new HttpEntity<>(body, headers), JsonNode.class);
    }

    /** the table's columns as /cols gives them, each with a column extension, some renamed */
    protected ArrayNode columns(String table, Map<String, String> renames) {
        ArrayNode columns = (ArrayNode) get("/valrirex/devtools/db/cols/" + table).path("data");
        for (JsonNode column : columns) {
            ObjectNode editable = (ObjectNode) column;
            if (column.path("columnExt").isNull()) {
                editable.putObject("columnExt").put("formType", "INPUT");
            }
            String name = column.path("colName").asText();
            if (renames.containsKey(name)) {
                editable.put("oldColName", name).put("colName", renames.get(name));
            }
        }
        return columns;
    }

    /** modifies a table's columns through /db/mdf with the flag (generateCodes or updateCodes) set */
    protected JsonNode modify(String table, Map<String, String> renames, String flag) {
        Map<String, Object> form = new HashMap<>();
        form.put("configdata", columns(table, renames).toString());
        form.put(flag, "true");
        return post("/valrirex/devtools/db/mdf/" + table, form);
    }

    private static DevtoolsServerStandIn startServer() {
        try {
            return new DevtoolsServerStandIn(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
