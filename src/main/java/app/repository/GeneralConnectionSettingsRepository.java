/*
 * Persists the chosen ConnectionProtocol, read back as a Maybe; AuthServiceImpl.logout clears it
 * together with the connection-request settings.
 */
package app.repository;

import app.model.ConnectionSettings.ConnectionProtocol;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface GeneralConnectionSettingsRepository {
    public abstract Completable saveGeneralConnectionSettings(ConnectionProtocol connectionProtocol);

    public abstract Completable clear();

    public abstract Maybe<ConnectionProtocol> observeGeneralConnectionSettings();
}
