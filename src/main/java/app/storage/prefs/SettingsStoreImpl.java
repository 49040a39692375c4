/*
 * Reads and writes the general connection settings lazily: each Completable or Maybe touches the
 * preferences only when subscribed, under baseKeyId plus its own suffix. When this store is empty,
 * ServerSettingsRepositoryImpl supplies TCP defaults instead.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import app.model.ConnectionSettings.ConnectionProtocol;
import app.repository.GeneralConnectionSettingsRepository;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Keeps the general connection settings (ConnectionProtocol) as JSON under its own key of the
 * common preferences file.
 */
public final class SettingsStoreImpl extends PrefsStore implements GeneralConnectionSettingsRepository {

    public SettingsStoreImpl(String baseKeyId, SharedPreferences privateSharedPreferences, Gson gson) {
        super(baseKeyId, privateSharedPreferences, gson);
    }

    private String settingsKey() {
        return getBaseKeyId() + ":general_connection_settings";
    }

    @Override
    public Completable saveGeneralConnectionSettings(final ConnectionProtocol connectionProtocol) {
        // commit blocks the subscribing thread until the write finishes, and a later save replaces
        // the whole stored object.
        return Completable.fromAction(() -> getPrefs().edit().putString(settingsKey(), getGson().toJson(connectionProtocol)).commit());
    }

    @Override
    public Completable clear() {
        return Completable.fromAction(() -> getPrefs().edit().remove(settingsKey()).commit());
    }

    /**
     * Empty when nothing is stored.
     */
    @Override
    public Maybe<ConnectionProtocol> observeGeneralConnectionSettings() {
        return Maybe.fromCallable(() -> {
            // Corrupt JSON makes Gson throw, so the Maybe errors and
            // ServerSettingsRepositoryImpl's default is not used.
            String json = getPrefs().getString(settingsKey(), null);
            return json != null ? getGson().fromJson(json, ConnectionProtocol.class) : null;
        });
    }
}
