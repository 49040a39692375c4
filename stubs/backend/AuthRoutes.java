package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend, sign-in part: {@code POST iap/create} records the e-mail and "mails" it a
 * sign-in code (kept as the account's pending code and printed, so a run can read it back);
 * {@code POST redeem} checks a code and answers the account's username and password, made on
 * the account's first sign-in.
 */
final class AuthRoutes {
    /** Error code the app shows as an invalid sign-in code. */
    static final int INVALID_CODE = 1003;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthRoutes() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.route("POST", "iap/create", request -> requestCode(state, request.json()));
        server.route("POST", "redeem", request -> redeem(state, request.json()));
    }

    private static BackendServer.Response requestCode(BackendState state, JsonObject body) {
        String apiKey = text(body, "api_key");
        String partner = text(body, "partner_slug");
        String email = text(body, "email");
        if (apiKey.isEmpty() || partner.isEmpty()) {
            return BackendServer.Response.error(401, error(1001, "Missing api key or partner"));
        }
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1) {
            return BackendServer.Response.error(400, error(400, "Not an e-mail address"));
        }
        String code;
        synchronized (state) {
            code = String.format("%06d", RANDOM.nextInt(1_000_000));
            state.account(email.toLowerCase()).pendingCode = code;
        }
        System.out.println("BACKEND MAIL to " + email + ": sign-in code " + code);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("api_status", "1");
        return BackendServer.Response.ok(answer);
    }

    private static BackendServer.Response redeem(BackendState state, JsonObject body) {
        String apiKey = text(body, "api_key");
        String code = text(body, "code");
        if (apiKey.isEmpty()) {
            return BackendServer.Response.error(401, error(1001, "Missing api key"));
        }
        synchronized (state) {
            for (BackendState.Account account : state.accounts.values()) {
                if (!code.isEmpty() && code.equals(account.pendingCode)) {
                    account.pendingCode = null;
                    if (account.username == null) {
                        account.username = "user" + token(8);
                        account.password = token(16);
                    }
                    Map<String, String> answer = new LinkedHashMap<>();
                    answer.put("username", account.username);
                    answer.put("password", account.password);
                    return BackendServer.Response.ok(answer);
                }
            }
        }
        return BackendServer.Response.error(400, error(INVALID_CODE, "Invalid sign-in code"));
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static String token(int length) {
        String alphabet = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return out.toString();
    }
}
