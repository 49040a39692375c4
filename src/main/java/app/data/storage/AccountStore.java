/*
 * Keeps account details (type, status, email and subscription end) in SharedPreferences under
 * fixed keys, with one edit per setter. Reads fall back to 0, or to an empty email, when a key was
 * never written. clear writes those same defaults back, so afterwards the getters return what they
 * would on a fresh install.
 */
package app.data.storage;

import android.content.SharedPreferences;

import app.auth.api.AccountInfoStore;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class AccountStore implements AccountInfoStore {
    private final SharedPreferences preferences;

    @Inject
    public AccountStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public void setAccountType(int accountType) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after a set already sees the new value.
        this.preferences.edit().putInt("vpn:account:account_type", accountType).apply();
    }

    @Override
    public void setSubscriptionEnd(long subscriptionEnd) {
        this.preferences.edit().putLong("vpn:account:subscription_end", subscriptionEnd).apply();
    }

    @Override
    public void setAccountEmail(String email) {
        // A null email is rejected here, so clear passes an empty string instead.
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.preferences.edit().putString("vpn:account:account_email", email).apply();
    }

    @Override
    public int getAccountStatus() {
        return this.preferences.getInt("vpn:account:account_status", 0);
    }

    @Override
    public void setAccountStatus(int accountStatus) {
        this.preferences.edit().putInt("vpn:account:account_status", accountStatus).apply();
    }

    @Override
    public int getAccountType() {
        return this.preferences.getInt("vpn:account:account_type", 0);
    }

    @Override
    public void clear() {
        this.setAccountEmail("");
        this.setAccountStatus(0);
        this.setAccountType(0);
        this.setSubscriptionEnd(0L);
    }

    @Override
    public String getAccountEmail() {
        String email = this.preferences.getString("vpn:account:account_email", "");
        Intrinsics.checkExpressionValueIsNotNull(email, "sharedPreferences.getStr…(STORE_ACCOUNT_EMAIL, \"\")");
        return email;
    }
}
