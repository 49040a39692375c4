/*
 * Persists the chosen ConnectionMode. AuthServiceImpl.logout calls clear, and reads come back as a
 * Maybe that can finish without a value.
 */
package app.repository;

import app.model.ConnectionSettings.ConnectionMode;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ConnectionRequestSettingsRepository {
    public abstract Completable saveConnectionRequestSettings(ConnectionMode connectionMode);

    public abstract Completable clear();

    public abstract Maybe<ConnectionMode> observeConnectionRequestSettings();
}
