/*
 * Stores the connection request under baseKeyId plus a suffix distinct from SettingsStoreImpl's,
 * so clearing one store never touches the other. Each method reads or writes the preferences at
 * subscription time, on the subscribing thread.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import app.model.ConnectionSettings.ConnectionMode;
import app.repository.ConnectionRequestSettingsRepository;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Keeps the requested server or location (ConnectionMode) as JSON under its own key of the common
 * preferences file.
 */
public final class CommonSettingsStoreImpl extends PrefsStore implements ConnectionRequestSettingsRepository {

    public CommonSettingsStoreImpl(String baseKeyId, SharedPreferences privateSharedPreferences, Gson gson) {
        super(baseKeyId, privateSharedPreferences, gson);
    }

    private String settingsKey() {
        return getBaseKeyId() + ":connection_request_settings";
    }

    @Override
    public Completable saveConnectionRequestSettings(final ConnectionMode connectionMode) {
        // commit writes synchronously, and nothing is written unless the Completable is
        // subscribed.
        return Completable.fromAction(() -> getPrefs().edit().putString(settingsKey(), getGson().toJson(connectionMode)).commit());
    }

    @Override
    public Completable clear() {
        return Completable.fromAction(() -> getPrefs().edit().remove(settingsKey()).commit());
    }

    /**
     * Empty when nothing is stored.
     */
    @Override
    public Maybe<ConnectionMode> observeConnectionRequestSettings() {
        return Maybe.fromCallable(() -> {
            // Malformed stored JSON makes Gson throw, so the Maybe errors instead of completing
            // empty.
            String json = getPrefs().getString(settingsKey(), null);
            return json != null ? getGson().fromJson(json, ConnectionMode.class) : null;
        });
    }
}
