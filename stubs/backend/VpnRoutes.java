package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the VPN SDK's part of the provider API: sign in with the user name and password a
 * redeemed code gave, token refresh, the server list and the ports of each protocol, and the
 * geo-IP lookup. Lists come from the data file stubs/backend/servers.json; every list call checks
 * the bearer token this server issued. Errors answer {"code", "message"} (1001 unauthorized).
 */
final class VpnRoutes {
    static final String DATA_FILE = "stubs/backend/servers.json";
    static final long ACCESS_TOKEN_SECONDS = 3600;
    static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;

    private final BackendState state;
    /** Expiry (epoch seconds) of each access token issued. */
    private final Map<String, Long> accessExpiry = new LinkedHashMap<>();
    /** The account (user name) of each refresh token issued, and its expiry. */
    private final Map<String, String> refreshOwner = new LinkedHashMap<>();
    private final Map<String, Long> refreshExpiry = new LinkedHashMap<>();

    private VpnRoutes(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        VpnRoutes routes = new VpnRoutes(server.state);
        server.route("POST", "vpn/login", routes::login);
        server.route("POST", "vpn/token", routes::refresh);
        server.route("GET", "vpn/servers/*", routes::servers);
        server.route("GET", "vpn/protocols/*", routes::protocols);
        server.route("GET", "ipgeo", routes::ipGeo);
    }

    private BackendServer.Response login(BackendServer.Request request) {
        JsonObject body = request.json();
        String username = text(body, "username");
        String password = text(body, "password");
        BackendState.Account account = state.byUsername(username);
        if (account == null || account.password == null || !account.password.equals(password)) {
            return error(401, 1001, "Wrong user name or password");
        }
        return session(account);
    }

    private synchronized BackendServer.Response refresh(BackendServer.Request request) {
        String refreshToken = text(request.json(), "refresh_token");
        String owner = refreshOwner.get(refreshToken);
        BackendState.Account holder = state.byToken(request.bearer());
        if (owner == null || refreshExpiry.get(refreshToken) < now() || holder == null || !owner.equals(holder.username)) {
            return error(401, 1001, "Refresh token not valid");
        }
        return session(holder);
    }

    private BackendServer.Response servers(BackendServer.Request request) throws IOException {
        if (authorized(request) == null) {
            return error(401, 1001, "Unauthorized");
        }
        JsonObject answer = new JsonObject();
        answer.add("servers", data().get("servers"));
        return BackendServer.Response.ok(answer.toString());
    }

    private BackendServer.Response protocols(BackendServer.Request request) throws IOException {
        if (authorized(request) == null) {
            return error(401, 1001, "Unauthorized");
        }
        JsonObject answer = new JsonObject();
        answer.add("protocols", data().get("protocols"));
        return BackendServer.Response.ok(answer.toString());
    }

    /** The server listens on 127.0.0.1 only, so every caller has that address. */
    private BackendServer.Response ipGeo(BackendServer.Request request) throws IOException {
        JsonElement geo = data().getAsJsonObject("ipgeo").get("127.0.0.1");
        return geo != null ? BackendServer.Response.ok(geo.toString()) : error(404, 0, "Unknown address");
    }

    private synchronized BackendServer.Response session(BackendState.Account account) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        long now = now();
        synchronized (state) {
            account.accessTokens.add(accessToken);
        }
        accessExpiry.put(accessToken, now + ACCESS_TOKEN_SECONDS);
        refreshOwner.put(refreshToken, account.username);
        refreshExpiry.put(refreshToken, now + REFRESH_TOKEN_SECONDS);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("account_type", 0);
        answer.addProperty("subscription_expiration", 0);
        answer.addProperty("access_token_expiration", now + ACCESS_TOKEN_SECONDS);
        answer.addProperty("refresh_token_expiration", now + REFRESH_TOKEN_SECONDS);
        answer.addProperty("account_status", 0);
        return BackendServer.Response.ok(answer.toString());
    }

    /** The account of a bearer token this server issued and that has not expired, else null. */
    private synchronized BackendState.Account authorized(BackendServer.Request request) {
        String token = request.bearer();
        Long expiry = token != null ? accessExpiry.get(token) : null;
        return expiry != null && expiry >= now() ? state.byToken(token) : null;
    }

    private static JsonObject data() throws IOException {
        Path path = Paths.get(DATA_FILE);
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static BackendServer.Response error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return BackendServer.Response.error(status, body);
    }
}
