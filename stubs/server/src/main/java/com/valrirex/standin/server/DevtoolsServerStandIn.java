package com.valrirex.standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valrirex.devtools.generator.Base64Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the remote devtools server that the add-on posts table metadata to.
 * A small program of its own: it renders code, pages and DDL from what it is sent, refuses every
 * licence and serves a blank placeholder UI. Each route path is the client's own encoded literal,
 * copied verbatim and turned into a route with the add-on's Base64Utils at start.
 */
public class DevtoolsServerStandIn {

    static final ObjectMapper JSON = new ObjectMapper();

    /** the add-on's version, the DevToolsConstants literal copied verbatim */
    static final String VERSION = Base64Utils.decodeBase64("MS4wLjA=");

    /** route template parts that are not client literals: a path segment holding a variable */
    static final String VERSION_SEGMENT = "/{version}", NONCE = "{nonce}", ID = "{id}";

    private static final Pattern VAR = Pattern.compile("\\{(\\w+)}");

    private final HttpServer server;
    private final List<Route<Handler>> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("server.port", "8090"));
        DevtoolsServerStandIn standIn = new DevtoolsServerStandIn(port);
        System.out.println("devtools server stand-in listening on port " + standIn.getPort());
    }

    public DevtoolsServerStandIn(int port) throws IOException {
        new StartupRoutes().register(this);
        new DbRoutes().register(this);
        new CodegenRoutes().register(this);
        new MobileRoutes().register(this);
        new PageRoutes().register(this);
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

    /**
     * Registers a route. The template is the concatenation of the parts: each part is either a
     * Base64 path literal copied from the client, or one of the template variables.
     */
    void route(String method, Handler handler, String... parts) {
        StringBuilder template = new StringBuilder();
        for (String part : parts) {
            template.append(part.contains("{") ? part : Base64Utils.decodeBase64(part));
        }
        routes.add(new Route<>(method, template.toString(), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply = Reply.status(404);
        try {
            String path = exchange.getRequestURI().getPath();
            for (Route<Handler> route : routes) {
                Map<String, String> vars = route.match(exchange.getRequestMethod(), path);
                if (vars != null) {
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    JsonNode json = body.length == 0 ? NullNode.getInstance() : JSON.readTree(body);
                    String baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host");
                    reply = route.handler.handle(new Request(vars, json, exchange.getRequestURI().getRawQuery(), baseUrl));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500);
        }
        System.out.println("devtools server stand-in: " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI().getPath() + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** a request: the template variables, the JSON body (NullNode when empty), the raw query and this server's URL */
    record Request(Map<String, String> vars, JsonNode body, String query, String baseUrl) {
    }

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** an answer: status, content type and body */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object value) throws IOException {
            return new Reply(200, "application/json", JSON.writeValueAsBytes(value));
        }

        static Reply text(String text) {
            return new Reply(200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(byte[] body, String contentType) {
            return new Reply(200, contentType, body);
        }

        static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }

        /** a refusal or failure: HTTP 200 with errorMsg, as the client reads it */
        static Reply error(String message) throws IOException {
            Map<String, Object> result = new HashMap<>();
            result.put("errorMsg", message);
            result.put("code", "FAIL");
            return json(result);
        }
    }

    /** a route: a method and a path template whose {name} parts match one path segment each */
    public static final class Route<H> {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        public final H handler;

        public Route(String method, String template, H handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher matcher = VAR.matcher(template);
            int last = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(template.substring(last, matcher.start()))).append("([^/]+)");
                names.add(matcher.group(1));
                last = matcher.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }

        /** the template variables when the request matches, else null */
        public Map<String, String> match(String requestMethod, String path) {
            Matcher matcher = pattern.matcher(path);
            if (!method.equals(requestMethod) || !matcher.matches()) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < names.size(); i++) {
                vars.put(names.get(i), matcher.group(i + 1));
            }
            return vars;
        }
    }
}
