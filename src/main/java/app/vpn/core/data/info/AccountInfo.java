/*
 * Wraps AccountStore for reading and writing the login's account fields, plus a direct preference
 * read for the subscription end.
 */
package app.vpn.core.data.info;

import android.content.SharedPreferences;

import app.data.storage.AccountStore;

/**
 * The account a login reported, kept in {@link AccountStore}'s preferences.
 */
public final class AccountInfo {
    private final AccountStore store;
    private final SharedPreferences preferences;

    public AccountInfo(AccountStore store, SharedPreferences preferences) {
        this.store = store;
        this.preferences = preferences;
    }

    public int getAccountType() {
        return store.getAccountType();
    }

    public int getAccountStatus() {
        return store.getAccountStatus();
    }

    /** Epoch seconds; AccountStore writes this key but has no getter for it. */
    public long getSubscriptionExpiration() {
        // Reads the raw key, so these preferences must be the ones AccountStore writes to and the
        // key must match the one it uses; otherwise the result is 0.
        return preferences.getLong("vpn:account:subscription_end", 0L);
    }

    public void save(int accountType, long subscriptionExpiration, int accountStatus) {
        store.setAccountType(accountType);
        store.setSubscriptionEnd(subscriptionExpiration);
        store.setAccountStatus(accountStatus);
    }

    public void clear() {
        store.clear();
    }
}
