package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend's memory: the accounts it knows, keyed by e-mail, and what each area keeps
 * about them. Nothing is canned: every value here was put by an API call (or, for purchases, by a
 * test's own call).
 */
public final class BackendState {

    /** One user of the service. */
    public static final class Account {
        public final String email;
        public String username;
        public String password;
        /** Last sign-in code "mailed" to this address, until it is redeemed. */
        public String pendingCode;
        public final List<String> accessTokens = new ArrayList<>();
        /** Plans the account holds, granted for paid store receipts (PurchaseRoutes). */
        public final List<com.google.gson.JsonObject> plans = new ArrayList<>();

        Account(String email) {
            this.email = email;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Every store receipt sent to iap/googlereceipt, in order (PurchaseRoutes). */
    public final List<com.google.gson.JsonObject> receipts = new ArrayList<>();

    public synchronized Account account(String email) {
        return accounts.computeIfAbsent(email, Account::new);
    }

    public synchronized Account byUsername(String username) {
        for (Account account : accounts.values()) {
            if (username != null && username.equals(account.username)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (token != null && account.accessTokens.contains(token)) {
                return account;
            }
        }
        return null;
    }
}
