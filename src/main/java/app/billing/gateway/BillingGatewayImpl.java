/*
 * Adapts VpnManager to BillingGateway: status, server, geo information, the connected flag and
 * disconnect are passed straight through. Only startConnection combines sources, pairing
 * ServerSettingsRepository's protocol and request settings with AuthService's credentials before
 * handing all three to VpnManager.connect. Every call returns a new Rx source, and nothing here
 * holds connection state.
 */
package app.billing.gateway;

import app.auth.AuthService;
import app.model.ConnectionStatus;
import app.model.IpGeoLocationInfo;
import app.model.Server;
import app.servers.settings.ServerSettingsRepository;
import app.service.VpnManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The app's gateway to the VPN connection. A connection is started with the saved general
 * settings, the saved location request and the signed-in user's credentials, all read at the
 * moment it starts, so a setting saved before is the one the next connection uses.
 */
public final class BillingGatewayImpl implements BillingGateway {
    private final VpnManager vpnManager;
    private final AuthService authService;
    private final ServerSettingsRepository serverSettingsRepository;

    public BillingGatewayImpl(VpnManager vpnManager, AuthService authService,
                              ServerSettingsRepository serverSettingsRepository) {
        this.vpnManager = vpnManager;
        this.authService = authService;
        this.serverSettingsRepository = serverSettingsRepository;
    }

    @Override
    public Observable<ConnectionStatus> observeConnection() {
        return vpnManager.observeConnectionStatus();
    }

    @Override
    public Completable startConnection() {
        // Zip subscribes the three sources only when the returned Completable is subscribed, and
        // waits for one value from each; if any of them errors, the zip errors and connect is
        // never called. The zipper just returns connect's Completable, and flatMapCompletable
        // subscribes to it, so its completion or error becomes the result.
        return Single.zip(serverSettingsRepository.observeGeneralSettings(),
                serverSettingsRepository.observeRequestSettings(),
                authService.getCredentials(),
                (protocol, mode, credentials) -> vpnManager.connect(protocol, mode, credentials))
                .flatMapCompletable(connect -> connect);
    }

    @Override
    public Completable endConnection() {
        return vpnManager.disconnect();
    }

    @Override
    public Single<Boolean> isConnected() {
        return vpnManager.isConnected();
    }

    @Override
    public Single<Server> getServer() {
        return vpnManager.getServer();
    }

    @Override
    public Single<IpGeoLocationInfo> getIpGeoLocationInfo() {
        return vpnManager.getIpGeoLocation();
    }

    @Override
    public Single<ConnectionStatus> getConnectionStatus() {
        return vpnManager.getConnectionStatus();
    }
}
