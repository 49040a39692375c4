package app.repository;

import app.model.ConnectionSettings.ConnectionMode;

import i.b.b;
import i.b.j_2;

/**
 * Stores the connection mode for connection requests. AuthServiceImpl.logout clears it.
 */
public interface ConnectionRequestSettingsRepository {
    public abstract b saveConnectionRequestSettings(ConnectionMode connectionMode);

    public abstract b clear();

    public abstract j_2<ConnectionMode> observeConnectionRequestSettings();
}
