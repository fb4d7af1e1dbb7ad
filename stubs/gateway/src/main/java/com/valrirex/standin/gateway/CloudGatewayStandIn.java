// Stand-in for the cloud gateway that the add-on calls in cloud mode: the auth center's OAuth2
// token endpoint and the dictionary and resource-permission (menu) APIs behind the gateway.
package com.valrirex.standin.gateway;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valrirex.devtools.generator.Base64Utils;
import com.valrirex.standin.server.DevtoolsServerStandIn.Route;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cloud gateway stand-in, a small program of its own (JDK HTTP server + Jackson). It issues
 * password-grant tokens to its one client and user (client authentication by HTTP Basic), keeps
 * the dictionaries and resources it is sent in memory and answers the data calls in the
 * framework's envelope {code, msg, data} (code 0 = OK). Each route path is the client's own
 * encoded literal, copied verbatim and turned into a route with the add-on's Base64Utils at start;
 * the gateway's service segment in front of the data routes is a template variable.
 */
public class CloudGatewayStandIn {

    /** the default client and user, overridden by the system properties gateway.client-id etc. */
    public static final String CLIENT_ID = "devtools-client", CLIENT_SECRET = "devtools-secret",
            USERNAME = "admin", PASSWORD = "admin-password";

    static final ObjectMapper JSON = new ObjectMapper();

    /** the envelope code of a refusal: the framework's "operation failed" */
    static final int FAIL = 4009;

    /** route template parts that are not client literals: the root, the service segment, path variables */
    static final String ROOT = "/", SERVICE = "/{service}", PARENT_ID = "{parentId}", CODE = "{code}", ID = "{id}";

    /** the client's literals, copied verbatim: Basic scheme, form fields and token answer keys */
    private static final String BASIC = "QmFzaWMg", GRANT_TYPE = "Z3JhbnRfdHlwZQ==", PASSWORD_GRANT = "cGFzc3dvcmQ=",
            USERNAME_FIELD = "dXNlcm5hbWU=", PASSWORD_FIELD = "cGFzc3dvcmQ=", ACCESS_TOKEN = "YWNjZXNzX3Rva2Vu",
            TOKEN_TYPE = "dG9rZW5fdHlwZQ==", EXPIRES_IN = "ZXhwaXJlc19pbg==";

    /** the client's query literals of the menu list and the code check */
    private static final String APP_MODULE_QUERY = "P2FwcE1vZHVsZT0=", CODE_CHECK = "L2RldnRvb2xzLXJlcy9jaGVjaz9jb2RlPQ==";

    private final String clientId, clientSecret, username, password;
    private final Set<String> tokens = new HashSet<>();
    private final List<ObjectNode> dictionaries = new ArrayList<>();
    private final List<ObjectNode> resources = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong();
    private final List<Route<Handler>> routes = new ArrayList<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        CloudGatewayStandIn gateway = new CloudGatewayStandIn(Integer.getInteger("server.port", 8091),
                System.getProperty("gateway.client-id", CLIENT_ID), System.getProperty("gateway.client-secret", CLIENT_SECRET),
                System.getProperty("gateway.username", USERNAME), System.getProperty("gateway.password", PASSWORD));
        System.out.println("cloud gateway stand-in listening on port " + gateway.getPort());
    }

    public CloudGatewayStandIn(int port, String clientId, String clientSecret, String username, String password) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.username = username;
        this.password = password;
        route("POST", this::token, ROOT, "YXV0aC1jZW50ZXIvb2F1dGgvdG9rZW4=");
        route("GET", secured(this::listDictionaries), SERVICE, "L2RldnRvb2xzLWRpY3QvbGlzdA==");
        route("GET", secured(this::listDictionaryVOs), SERVICE, "L2RldnRvb2xzLWRpY3Qvdm8tbGlzdA==");
        route("POST", secured(this::saveDictionary), SERVICE, "L2RldnRvb2xzLWRpY3Q=");
        route("GET", secured(this::listMenus), SERVICE, "L2RldnRvb2xzLXJlcy9tZW51cw==");
        route("GET", secured(this::checkCode), SERVICE, CODE_CHECK);
        route("GET", secured(this::getResource), SERVICE, "L2RldnRvb2xzLXJlcy8=", PARENT_ID, "Lw==", CODE);
        route("POST", secured(this::createResource), SERVICE, "L2RldnRvb2xzLXJlcw==");
        route("PUT", secured(this::updateResource), SERVICE, "L2RldnRvb2xzLXJlcy8=", ID);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** the token endpoint: password grant, the client authenticated by HTTP Basic */
    private Reply token(Request request) {
        String basic = Base64Utils.decodeBase64(BASIC)
                + Base64.getEncoder().encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8));
        if (!basic.equals(request.authorization())) {
            return refuse(401, "invalid_client", "wrong client id or secret");
        }
        Map<String, String> form = parse(new String(request.body(), StandardCharsets.UTF_8));
        if (!Base64Utils.decodeBase64(PASSWORD_GRANT).equals(form.get(Base64Utils.decodeBase64(GRANT_TYPE)))
                || !username.equals(form.get(Base64Utils.decodeBase64(USERNAME_FIELD)))
                || !password.equals(form.get(Base64Utils.decodeBase64(PASSWORD_FIELD)))) {
            return refuse(400, "invalid_grant", "wrong grant type, user or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(Base64Utils.decodeBase64(ACCESS_TOKEN), token);
        answer.put(Base64Utils.decodeBase64(TOKEN_TYPE), "bearer");
        answer.put(Base64Utils.decodeBase64(EXPIRES_IN), 3600);
        return new Reply(200, answer);
    }

    /** data calls need "bearer <token>" with a token issued here */
    private Handler secured(Handler handler) {
        return request -> {
            String header = request.authorization() == null ? "" : request.authorization();
            String[] parts = header.split(" ", 2);
            if (parts.length < 2 || !parts[0].equalsIgnoreCase("bearer") || !tokens.contains(parts[1])) {
                return refuse(401, "invalid_token", "no valid access token");
            }
            return handler.handle(request);
        };
    }

    /** the dictionary definitions without their items */
    private Reply listDictionaries(Request request) {
        ArrayNode list = JSON.createArrayNode();
        for (ObjectNode dictionary : dictionaries) {
            ObjectNode definition = dictionary.deepCopy();
            definition.remove("children");
            list.add(definition);
        }
        return ok(list);
    }

    /** the dictionary definitions with their items */
    private Reply listDictionaryVOs(Request request) {
        return ok(dictionaries);
    }

    /** saves a definition with its items; a type that is taken is refused */
    private Reply saveDictionary(Request request) throws IOException {
        ObjectNode dictionary = (ObjectNode) request.json();
        String type = dictionary.path("type").asText();
        if (dictionaries.stream().anyMatch(saved -> saved.path("type").asText().equals(type))) {
            return envelope(FAIL, "dictionary type " + type + " is taken", null);
        }
        long id = ids.incrementAndGet();
        dictionary.put("id", id).put("parentId", 0);
        for (JsonNode child : dictionary.path("children")) {
            ((ObjectNode) child).put("id", ids.incrementAndGet()).put("parentId", id).put("type", type);
        }
        dictionaries.add(dictionary);
        return ok(dictionary);
    }

    /** the top menus (parent id 0), of the application module when one is asked for */
    private Reply listMenus(Request request) {
        String appModule = query(request, APP_MODULE_QUERY);
        return ok(resources.stream().filter(resource -> resource.path("parentId").asLong() == 0
                && (appModule == null || appModule.equals(resource.path("appModule").asText()))).toList());
    }

    /** code 0 when the resource code is free, non-zero when it is taken */
    private Reply checkCode(Request request) {
        String code = query(request, CODE_CHECK);
        boolean taken = resources.stream().anyMatch(resource -> resource.path("resourceCode").asText().equalsIgnoreCase(code));
        return taken ? envelope(FAIL, "resource code " + code + " is taken", null) : ok(null);
    }

    /** the resource of a parent id and code, or null */
    private Reply getResource(Request request) {
        String parentId = request.vars().get("parentId");
        String code = request.vars().get("code");
        return ok(resources.stream().filter(resource -> parentId.equals(resource.path("parentId").asText())
                && code.equals(resource.path("resourceCode").asText())).findFirst().orElse(null));
    }

    /** creates a resource and answers it with its id */
    private Reply createResource(Request request) throws IOException {
        return ok(save((ObjectNode) request.json(), null));
    }

    /** updates a resource; its permission list replaces the resource's children */
    private Reply updateResource(Request request) throws IOException {
        long id = Long.parseLong(request.vars().get("id"));
        ObjectNode resource = resources.stream().filter(saved -> saved.path("id").asLong() == id).findFirst().orElse(null);
        if (resource == null) {
            return envelope(FAIL, "no resource " + id, null);
        }
        ObjectNode update = (ObjectNode) request.json();
        resources.removeIf(saved -> saved.path("parentId").asLong() == id);
        for (JsonNode permission : update.path("permissionList")) {
            save((ObjectNode) permission, id);
        }
        update.remove("permissionList");
        resource.setAll(update);
        resource.put("id", id);
        return ok(null);
    }

    private ObjectNode save(ObjectNode resource, Long parentId) {
        resource.put("id", ids.incrementAndGet());
        resource.put("parentId", parentId != null ? parentId : resource.path("parentId").asLong());
        resources.add(resource);
        return resource;
    }

    /** the value of the query parameter that a client literal (".../path?name=") ends with */
    private static String query(Request request, String literal) {
        String decoded = Base64Utils.decodeBase64(literal);
        return parse(request.query()).get(decoded.substring(decoded.indexOf('?') + 1, decoded.length() - 1));
    }

    private static Map<String, String> parse(String urlEncoded) {
        Map<String, String> values = new HashMap<>();
        if (urlEncoded != null && !urlEncoded.isEmpty()) {
            for (String pair : urlEncoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static Reply ok(Object data) {
        return envelope(0, "OK", data);
    }

    private static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return new Reply(200, result);
    }

    /** an OAuth2 error answer; the refusal is printed */
    private static Reply refuse(int status, String error, String description) {
        System.out.println("cloud gateway stand-in: refused (" + error + "): " + description);
        return new Reply(status, Map.of("error", error, "error_description", description));
    }

    /**
     * Registers a route. The template is the concatenation of the parts: each part is either a
     * Base64 path literal copied from the client, or one of the template constants above. A query
     * that a literal ends with is not part of the route.
     */
    private void route(String method, Handler handler, String... parts) {
        StringBuilder template = new StringBuilder();
        for (String part : parts) {
            template.append(part.contains("{") || part.equals(ROOT) ? part : Base64Utils.decodeBase64(part));
        }
        int query = template.indexOf("?");
        routes.add(new Route<>(method, query < 0 ? template.toString() : template.substring(0, query), handler));
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        Reply reply = new Reply(404, null);
        String path = exchange.getRequestURI().getPath();
        try {
            for (Route<Handler> route : routes) {
                Map<String, String> vars = route.match(exchange.getRequestMethod(), path);
                if (vars != null) {
                    reply = route.handler.handle(new Request(vars, exchange.getRequestBody().readAllBytes(),
                            exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Authorization")));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, null);
        }
        System.out.println("cloud gateway stand-in: " + exchange.getRequestMethod() + " " + path + " -> " + reply.status());
        byte[] body = reply.body() == null ? new byte[0] : JSON.writeValueAsBytes(reply.body());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** a request: the template variables, the raw body and query, the Authorization header */
    record Request(Map<String, String> vars, byte[] body, String query, String authorization) {
        JsonNode json() throws IOException {
            return JSON.readTree(body);
        }
    }

    /** an answer: HTTP status and the JSON body (none when null) */
    record Reply(int status, Object body) {
    }

    interface Handler {
        Reply handle(Request request) throws Exception;
    }
}
