package app.servers.settings;

import app.model.ConnectionSettings.ConnectionMode;
import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.ServerLocation;

import i.b.b;
import i.b.v;

/**
 * Server settings: the protocol, the selected location and the request mode. General settings
 * yield a ConnectionProtocol, and request settings yield a ConnectionMode.
 */
public interface ServerSettingsRepository {
    public abstract b clearServerSettings();

    public abstract b saveGeneralSettings(ConnectionProtocol connectionProtocol);

    public abstract b selectServer(ServerLocation serverLocation);

    public abstract v<ConnectionProtocol> observeGeneralSettings();

    public abstract v<ConnectionMode> observeRequestSettings();
}
