/*
 * Dagger factory for AuthStore. Each get constructs a new store, and because the AuthStore
 * constructor runs its migrations, every call reads, and may rewrite, the stored version.
 */
package app.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthStoreFactory implements Factory<AuthStore> {
    private final Provider<SharedPreferences> provider;

    public AuthStoreFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static AuthStoreFactory create(Provider<SharedPreferences> provider) {
        return new AuthStoreFactory(provider);
    }

    @Override
    public AuthStore get() {
        return new AuthStore(this.provider.get());
    }
}
