package backend;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend, purchase part. {@code POST iap/plans} lists the plans of the data file
 * stubs/backend/plans.json. {@code POST iap/googlereceipt} records each receipt and, when the
 * store holds that token as a paid purchase of the plan's product ({@link PlayStoreStandIn}, which
 * holds none unless a test's own call set one), gives the account the plan; anything else is
 * refused as unpaid. {@code GET iap/limits} works out, for the account of the bearer token, its
 * current plan (the first one granted that has not run out), the other live plans and the data
 * left; an account that never held a plan has none. Errors answer {"code", "message"}.
 */
final class PurchaseRoutes {
    static final String DATA_FILE = "stubs/backend/plans.json";
    static final int UNAUTHORIZED = 1001;
    static final int RECEIPT_NOT_VALID = 2001;
    static final int NO_SUCH_PLAN = 2002;
    static final int NO_SUCH_USER = 2003;
    private static final long DAY = 24L * 3600;

    private final BackendState state;
    private int lastMapId;

    private PurchaseRoutes(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        PurchaseRoutes routes = new PurchaseRoutes(server.state);
        server.route("POST", "iap/plans", routes::plans);
        server.route("POST", "iap/googlereceipt", routes::receipt);
        server.route("GET", "iap/limits", routes::limits);
    }

    private BackendServer.Response plans(BackendServer.Request request) throws IOException {
        Map<String, String> form = request.form();
        if (isEmpty(form.get("api_key")) || isEmpty(form.get("partner_slug"))) {
            return error(400, 400, "api_key and partner_slug are required");
        }
        return BackendServer.Response.ok(data().toString());
    }

    private BackendServer.Response receipt(BackendServer.Request request) throws IOException {
        Map<String, String> form = request.form();
        String token = form.get("token");
        JsonObject receipt = new JsonObject();
        for (String field : new String[]{"username", "api_key", "token", "productid", "packagename"}) {
            receipt.addProperty(field, form.get(field));
        }
        synchronized (state) {
            state.receipts.add(receipt);
        }
        BackendState.Account account = state.byUsername(form.get("username"));
        if (account == null || isEmpty(form.get("api_key"))) {
            return error(404, NO_SUCH_USER, "No such user");
        }
        JsonObject plan = null;
        for (JsonElement element : data()) {
            if (element.getAsJsonObject().get("plan_code").getAsString().equals(form.get("productid"))) {
                plan = element.getAsJsonObject();
            }
        }
        if (plan == null) {
            return error(404, NO_SUCH_PLAN, "No such plan");
        }
        Purchase purchase = PlayStoreStandIn.purchaseOf(token);
        if (purchase == null
                || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || !purchase.getSku().equals(text(plan, "iap_google_productid"))
                || !String.valueOf(form.get("packagename")).equals(text(plan, "iap_google_packagename"))) {
            receipt.addProperty("accepted", false);
            return error(402, RECEIPT_NOT_VALID, "Receipt not valid");
        }
        receipt.addProperty("accepted", true);
        JsonObject held = grant(account, plan, token);
        long now = now();
        JsonObject answer = new JsonObject();
        long end = held.get("expires_at").isJsonNull() ? 0 : held.get("expires_at").getAsLong();
        answer.addProperty("time_remaining", end == 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, end - now));
        answer.addProperty("account_type", 1);
        answer.addProperty("sub_end_epoch", end);
        answer.addProperty("status", 1);
        return BackendServer.Response.ok(answer.toString());
    }

    /** Gives the account the plan once per receipt token; a token sent again changes nothing. */
    private JsonObject grant(BackendState.Account account, JsonObject plan, String token) {
        synchronized (state) {
            for (JsonObject held : account.plans) {
                if (token.equals(text(held, "token"))) {
                    return held;
                }
            }
            long now = now();
            JsonObject held = new JsonObject();
            held.addProperty("map_id", ++lastMapId);
            held.addProperty("name", text(plan, "name"));
            held.addProperty("code", text(plan, "plan_code"));
            held.addProperty("short_desc", text(plan, "short_desc"));
            held.addProperty("price", plan.get("price").getAsDouble());
            held.addProperty("token", token);
            held.addProperty("started_at", now);
            held.addProperty("is_pending", false);
            held.add("interval_days", plan.get("interval_days"));
            held.add("bandwidth_gb", plan.get("bandwidth_gb"));
            if (plan.get("interval_days").isJsonNull()) {
                held.add("expires_at", null);
                held.addProperty("gb_used", 0.0);
            } else {
                held.addProperty("expires_at", now + plan.get("interval_days").getAsLong() * DAY);
            }
            account.plans.add(held);
            return held;
        }
    }

    private BackendServer.Response limits(BackendServer.Request request) {
        BackendState.Account account = state.byToken(request.bearer());
        if (account == null) {
            return error(401, UNAUTHORIZED, "Unauthorized");
        }
        long now = now();
        JsonObject answer = new JsonObject();
        JsonArray plans = new JsonArray();
        JsonArray buckets = new JsonArray();
        JsonObject current = null;
        synchronized (state) {
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject held : account.plans) {
                if (held.get("expires_at").isJsonNull() || held.get("expires_at").getAsLong() > now) {
                    live.add(held);
                }
            }
            for (JsonObject held : live) {
                if (current == null) {
                    current = held;
                }
                JsonObject plan = new JsonObject();
                for (String field : new String[]{"map_id", "name", "code", "short_desc", "price", "expires_at",
                        "is_pending", "interval_days", "bandwidth_gb"}) {
                    plan.add(field, held.get(field));
                }
                plans.add(plan);
                if (held.get("interval_days").isJsonNull()) {
                    JsonObject bucket = new JsonObject();
                    bucket.add("map_id", held.get("map_id"));
                    bucket.add("expires_at", held.get("expires_at"));
                    bucket.add("started_at", held.get("started_at"));
                    bucket.add("gb_used", held.get("gb_used"));
                    bucket.add("gb_max", held.get("bandwidth_gb"));
                    buckets.add(bucket);
                }
            }
            boolean unlimited = current != null && !current.get("interval_days").isJsonNull();
            answer.addProperty("map_id", current != null ? current.get("map_id").getAsInt() : 0);
            answer.addProperty("plan_count", account.plans.size());
            answer.addProperty("is_unlimited", unlimited);
            answer.addProperty("last_update_date", now);
            answer.add("subscription_end_date", unlimited ? current.get("expires_at") : null);
            boolean data = current != null && !unlimited;
            answer.addProperty("bandwidth_gb_max", data ? current.get("bandwidth_gb").getAsDouble() : 0.0);
            answer.addProperty("bandwidth_gb_used", data ? current.get("gb_used").getAsDouble() : 0.0);
        }
        answer.add("bandwidth_buckets", buckets);
        answer.add("plans", plans);
        return BackendServer.Response.ok(answer.toString());
    }

    private static JsonArray data() throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(DATA_FILE));
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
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
