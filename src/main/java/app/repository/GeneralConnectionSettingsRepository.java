package app.repository;

import app.model.ConnectionSettings.ConnectionProtocol;

import i.b.b;
import i.b.j_2;

/**
 * Stores the chosen connection protocol. AuthServiceImpl.logout clears it along with the other
 * per-user state.
 */
public interface GeneralConnectionSettingsRepository {
    public abstract b saveGeneralConnectionSettings(ConnectionProtocol connectionProtocol);

    public abstract b clear();

    public abstract j_2<ConnectionProtocol> observeGeneralConnectionSettings();
}
