/*
 * Dagger factory that builds a new AccountStore on every get, passing it whatever
 * SharedPreferences the provider returns at that moment; create is a static shorthand for the
 * constructor.
 */
package app.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStoreFactory implements Factory<AccountStore> {
    private final Provider<SharedPreferences> provider;

    public AccountStoreFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static AccountStoreFactory create(Provider<SharedPreferences> provider) {
        return new AccountStoreFactory(provider);
    }

    @Override
    public AccountStore get() {
        return new AccountStore(this.provider.get());
    }
}
