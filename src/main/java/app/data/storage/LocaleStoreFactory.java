/*
 * Dagger factory that builds a new LocaleStore on each get. The store keeps no state besides the
 * preferences, so separate instances over the same preferences see the same values.
 */
package app.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleStoreFactory implements Factory<LocaleStore> {
    private final Provider<SharedPreferences> provider;

    public LocaleStoreFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static LocaleStoreFactory create(Provider<SharedPreferences> provider) {
        return new LocaleStoreFactory(provider);
    }

    @Override
    public LocaleStore get() {
        return new LocaleStore(this.provider.get());
    }
}
