package app.service;

import app.model.ConnectionSettings;
import app.model.ConnectionStatus;
import app.model.Credentials;
import app.model.IpGeoLocationInfo;
import app.model.Server;

import i.b.b;
import i.b.p_2;
import i.b.v;

/**
 * Connection control and status; connect needs a protocol, a mode and Credentials.
 */
public interface VpnManager {
    v<ConnectionStatus> getConnectionStatus();
    p_2<ConnectionStatus> observeConnectionStatus();

    v<Server> getServer();

    b connect(
        final ConnectionSettings.ConnectionProtocol protocol,
        final ConnectionSettings.ConnectionMode connectionMode,
        final Credentials credentials
    );

    b disconnect();

    v<Boolean> isEnabled();
    v<Boolean> isConnected();

    /**
     * Geolocation of the current IP, reported as an IpGeoLocationInfo.
     */
    v<IpGeoLocationInfo> getIpGeoLocation();

    b reconnect();
}
