/*
 * Connects with a protocol, mode and credentials, disconnects, and reads connection status,
 * server, enabled and connected flags, and IP geolocation. observeConnectionStatus is the only
 * streaming call; the rest emit one value or just complete.
 */
package app.service;

import app.model.ConnectionSettings;
import app.model.ConnectionStatus;
import app.model.Credentials;
import app.model.IpGeoLocationInfo;
import app.model.Server;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface VpnManager {
    Single<ConnectionStatus> getConnectionStatus();
    Observable<ConnectionStatus> observeConnectionStatus();

    Single<Server> getServer();

    Completable connect(
        final ConnectionSettings.ConnectionProtocol protocol,
        final ConnectionSettings.ConnectionMode connectionMode,
        final Credentials credentials
    );

    Completable disconnect();

    Single<Boolean> isEnabled();
    Single<Boolean> isConnected();

    Single<IpGeoLocationInfo> getIpGeoLocation();

    Completable refreshIpGeoLocation();
}
