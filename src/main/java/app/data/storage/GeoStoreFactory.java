/*
 * Dagger factory that creates a fresh GeoStore on each get, wrapping the SharedPreferences the
 * provider supplies; create just calls the constructor.
 */
package app.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoStoreFactory implements Factory<GeoStore> {
    private final Provider<SharedPreferences> provider;

    public GeoStoreFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static GeoStoreFactory create(Provider<SharedPreferences> provider) {
        return new GeoStoreFactory(provider);
    }

    @Override
    public GeoStore get() {
        return new GeoStore(this.provider.get());
    }
}
