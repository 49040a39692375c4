package app.data.storage;

import android.content.SharedPreferences;

import app.auth.api.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

/**
 * Each value is one SharedPreferences entry under a fixed key, written with apply(), so writes are
 * asynchronous.
 */
public final class AccountStore implements SettingsStore {
    private final SharedPreferences preferences;

    @Inject
    public AccountStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public void setRetryDelay(int retryDelay) {
        this.preferences.edit().putInt("vpn:account:account_type", retryDelay).apply();
    }

    @Override
    public void setLastSyncTime(long lastSync) {
        this.preferences.edit().putLong("vpn:account:subscription_end", lastSync).apply();
    }

    @Override
    public void setSelectedServer(String id) {
        Intrinsics.checkParameterIsNotNull(id, "email");
        this.preferences.edit().putString("vpn:account:account_email", id).apply();
    }

    @Override
    public int getMaxRetries() {
        return this.preferences.getInt("vpn:account:account_status", 0);
    }

    @Override
    public void setMaxRetries(int retryCount) {
        this.preferences.edit().putInt("vpn:account:account_status", retryCount).apply();
    }

    @Override
    public int getRetryDelay() {
        return this.preferences.getInt("vpn:account:account_type", 0);
    }

    /**
     * Resets every key this store writes: an empty string for the text entry and zero for the
     * three numbers.
     */
    @Override
    public void clear() {
        this.setSelectedServer("");
        this.setMaxRetries(0);
        this.setRetryDelay(0);
        this.setLastSyncTime(0L);
    }

    @Override
    public String getSelectedServer() {
        // An unset entry reads as an empty string rather than null.
        String email = this.preferences.getString("vpn:account:account_email", "");
        Intrinsics.checkExpressionValueIsNotNull(email, "sharedPreferences.getStr…(STORE_ACCOUNT_EMAIL, \"\")");
        return email;
    }
}
