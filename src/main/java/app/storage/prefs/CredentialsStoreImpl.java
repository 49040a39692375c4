/*
 * Persists Credentials as JSON under baseKeyId plus ":credentials" and derives the sign-in state
 * from them. Every read goes back to the preferences on subscription, so each Maybe or Single
 * emits once and later saves are not pushed to earlier subscribers.
 */
package app.storage.prefs;

import android.content.SharedPreferences;

import app.model.ConfirmationStatus;
import app.model.Credentials;
import app.repository.CredentialsRepository;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Keeps the user's Credentials as JSON under one key of the credentials preferences file. The
 * user counts as authenticated once stored credentials are CONFIRMED.
 */
public final class CredentialsStoreImpl extends PrefsStore implements CredentialsRepository {

    public CredentialsStoreImpl(String baseKeyId, SharedPreferences privateSharedPreferences, Gson gson) {
        super(baseKeyId, privateSharedPreferences, gson);
    }

    private String credentialsKey() {
        return getBaseKeyId() + ":credentials";
    }

    /**
     * Shared by both reads; it returns null when the key is absent and lets a Gson exception from
     * corrupt JSON propagate into the caller's error channel.
     */
    private Credentials readCredentials() {
        String json = getPrefs().getString(credentialsKey(), null);
        return json != null ? getGson().fromJson(json, Credentials.class) : null;
    }

    @Override
    public Completable deleteCredentials() {
        // Removes only the credentials key; other keys in the same preferences stay.
        return Completable.fromAction(() -> getPrefs().edit().remove(credentialsKey()).commit());
    }

    @Override
    public Completable saveCredentials(final Credentials credentials) {
        return Completable.fromAction(() -> getPrefs().edit().putString(credentialsKey(), getGson().toJson(credentials)).commit());
    }

    /**
     * Empty when nothing is stored.
     */
    @Override
    public Maybe<Credentials> observeCredentials() {
        return Maybe.fromCallable(this::readCredentials);
    }

    @Override
    public Single<Boolean> isAuthenticated() {
        // True only for CONFIRMED; missing credentials or a missing status count as NOT_CONFIRMED
        // and give false, while corrupt JSON gives an error rather than false.
        return observeAuthState().map(status -> status == ConfirmationStatus.CONFIRMED);
    }

    /**
     * The stored credentials' status, or NOT_CONFIRMED when none are stored.
     */
    @Override
    public Single<ConfirmationStatus> observeAuthState() {
        return Single.fromCallable(() -> {
            Credentials credentials = readCredentials();
            ConfirmationStatus status = credentials != null ? credentials.getUserConfirmationStatus() : null;
            return status != null ? status : ConfirmationStatus.NOT_CONFIRMED;
        });
    }
}
