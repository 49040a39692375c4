/*
 * Contract for stored server settings: choosing a server location, saving and reading the general
 * ConnectionProtocol, reading the ConnectionMode request settings, listing ports per transport
 * protocol, and clearing the settings.
 */
package app.servers.settings;

import app.model.ConnectionSettings.ConnectionMode;
import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.Port;
import app.model.ServerLocation;
import app.model.TransportProtocol;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ServerSettingsRepository {
    public abstract Completable clearServerSettings();

    public abstract Completable saveGeneralSettings(ConnectionProtocol connectionProtocol);

    public abstract Completable selectServer(ServerLocation serverLocation);

    /**
     * Unlike the Maybe reads in the repository package, these reads are Singles, so each gives
     * exactly one value or an error.
     */
    public abstract Single<ConnectionProtocol> observeGeneralSettings();

    public abstract Single<ConnectionMode> observeRequestSettings();

    /**
     * The ports the servers offer for the protocol, the choices for the general settings.
     */
    public abstract Single<List<Port>> getPorts(TransportProtocol protocol);
}
