package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the VPN provider's backend API: a small working HTTP server on 127.0.0.1 that the
 * app's base-URL setting points at for runs and tests. It keeps its accounts, sign-in codes,
 * tokens and purchases in memory ({@link BackendState}); each area of the API registers its routes
 * in {@link #start(int)}.
 */
public final class BackendServer {

    /** One API call. */
    public interface Route {
        Response handle(Request request) throws IOException;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final BackendState state = new BackendState();
    static final Gson GSON = new Gson();

    private BackendServer(int port) throws IOException {
        server = bind(port);
        server.createContext("/", this::dispatch);
    }

    /** Waits up to two minutes for the port, which another run on this machine may hold. */
    private static HttpServer bind(int port) throws IOException {
        long until = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > until) {
                    throw busy;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
    }

    /** Starts a server on the port (0 for any free one) with every area's routes. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        // Each area of the API registers its routes here.
        AuthRoutes.register(backend);
        VpnRoutes.register(backend);
        PurchaseRoutes.register(backend);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds a route: METHOD and a path without the leading slash; a path ending in "/*" takes any
     * rest, which {@link Request#rest} then holds.
     */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.method + " " + request.path);
            if (route == null) {
                for (Map.Entry<String, Route> entry : routes.entrySet()) {
                    String key = entry.getKey();
                    String prefix = key.substring(0, key.length() - 1);
                    if (key.endsWith("/*") && (request.method + " " + request.path).startsWith(prefix)) {
                        request.rest = (request.method + " " + request.path).substring(prefix.length());
                        route = entry.getValue();
                        break;
                    }
                }
            }
            response = route == null ? Response.error(404, "no such call") : route.handle(request);
        } catch (RuntimeException e) {
            response = Response.error(400, String.valueOf(e.getMessage()));
        }
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A call as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        private final HttpExchange exchange;
        public String rest = "";

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String full = exchange.getRequestURI().getPath();
            this.path = full.startsWith("/") ? full.substring(1) : full;
            this.query = decode(exchange.getRequestURI().getRawQuery());
            this.body = read(exchange.getRequestBody());
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of an "Authorization: Bearer" header, or null. */
        public String bearer() {
            String value = header("Authorization");
            return value != null && value.startsWith("Bearer ") ? value.substring(7).trim() : null;
        }

        /** The fields of a form-encoded body. */
        public Map<String, String> form() {
            return decode(body);
        }

        /** The body as a JSON object. */
        public JsonObject json() {
            JsonElement element = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return element.getAsJsonObject();
        }

        private static Map<String, String> decode(String encoded) {
            Map<String, String> fields = new HashMap<>();
            if (encoded == null || encoded.isEmpty()) {
                return fields;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return fields;
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** An answer: a status and a JSON body. */
    public static final class Response {
        public final int status;
        public final String body;

        private Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Response ok(Object json) {
            return new Response(200, json instanceof String ? (String) json : GSON.toJson(json));
        }

        public static Response error(int status, Object json) {
            return new Response(status, json instanceof String ? GSON.toJson(json) : GSON.toJson(json));
        }
    }
}
