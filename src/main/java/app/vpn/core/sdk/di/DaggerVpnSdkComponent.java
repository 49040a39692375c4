/*
 * Builds the SDK's shared parts once from VpnSdkModule and hands them to a VpnManager on each
 * inject. The constructor reads the shared preferences once. It then wires the stores, device,
 * client and geo data, the HTTP client and the authorized request in dependency order. inject asks
 * the module for the Authenticator, router, use cases and load balancer on every call, giving them
 * the shared parts and the ServerListCache singleton.
 */
package app.vpn.core.sdk.di;

import android.content.SharedPreferences;

import app.data.storage.AccountStoreFactory;
import app.data.storage.AuthStore;
import app.data.storage.AuthStoreFactory;
import app.data.storage.GeoStoreFactory;
import app.data.storage.LocaleStoreFactory;
import app.vpn.core.data.info.AccountInfo;
import app.vpn.core.data.info.DeviceInfo;
import app.vpn.core.data.info.GeoInfo;
import app.vpn.core.data.usecase.query.UserSession;
import app.vpn.core.sdk.client.data.info.ClientInfo;
import app.vpn.mapping.cache.ServerListCache;
import app.vpn.sdk.VpnManager;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import app.http.core.AuthRequest;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The SDK's component, written by hand as the app's own is: one instance of each part, made from
 * {@link VpnSdkModule} when the component is built.
 */
public final class DaggerVpnSdkComponent implements VpnSdkComponent {
    private final VpnSdkModule module;
    private final AuthStore authStore;
    private final AccountInfo accountInfo;
    private final DeviceInfo deviceInfo;
    private final GeoInfo geoInfo;
    private final OkHttpClient client;
    private final ClientInfo clientInfo;
    private final UserSession serversSession;
    private final AuthRequest<ResponseError> authorizedRequest;

    private DaggerVpnSdkComponent(VpnSdkModule module) {
        this.module = module;
        final SharedPreferences preferences = module.provideSharedPreferences();
        // One preferences instance sits behind the provider, so every store reads and writes the
        // same preferences.
        Provider<SharedPreferences> preferencesProvider = () -> preferences;
        // The same AuthStore goes into the authorized request below and into the Authenticator
        // that writes sessions, so both see one session.
        this.authStore = AuthStoreFactory.create(preferencesProvider).get();
        this.accountInfo = module.provideAccountInfo(AccountStoreFactory.create(preferencesProvider).get(), preferences);
        this.deviceInfo = module.provideDeviceInfo(LocaleStoreFactory.create(preferencesProvider).get());
        this.geoInfo = module.provideGeoInfo(GeoStoreFactory.create(preferencesProvider).get());
        this.client = module.provideOkHttpClient();
        this.clientInfo = module.provideClientInfo();
        // deviceInfo and clientInfo are built first because both sessions take them. The servers
        // session is built once and shared by UpdateAll and VpnManager, while the protocols
        // session is made anew in each inject.
        this.serversSession = module.provideServersSession(deviceInfo, clientInfo);
        this.authorizedRequest = module.provideAuthorizedRequest(client, authStore);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(VpnManager vpnManager) {
        // The same singleton that VpnRouter's popOf reads, so pops stored by UpdateAll are seen by
        // GetPops, LoadBalancer and the router alike.
        ServerListCache cache = ServerListCache.INSTANCE;
        // The module's provide methods run on every inject, so injecting twice calls them again;
        // the fields built in the constructor are shared by both calls.
        vpnManager.setAuthenticator(module.provideAuthenticator(client, authStore, accountInfo));
        vpnManager.setVpnRouter(module.provideVpnRouter());
        vpnManager.setGeoInfo(geoInfo);
        vpnManager.setUpdateAll(module.provideUpdateAll(serversSession, authorizedRequest, cache));
        vpnManager.setGetPops(module.provideGetPops(cache));
        vpnManager.setLoadBalance(module.provideLoadBalancer(cache, geoInfo));
        vpnManager.setAuthInfo(authStore);
        vpnManager.setAccountInfo(accountInfo);
        vpnManager.setFetchIpGeo(module.provideFetchIpGeo(client, geoInfo));
        vpnManager.setDeviceInfo(deviceInfo);
        vpnManager.setClientInfo(clientInfo);
        vpnManager.setSdkConfig(module.provideSdkConfig());
        vpnManager.setUserSession(serversSession);
        vpnManager.setGetProtocols(module.provideGetProtocols(
                module.provideProtocolsSession(deviceInfo, clientInfo), authorizedRequest));
    }

    public static final class Builder {
        private VpnSdkModule vpnSdkModule;

        private Builder() {
        }

        public Builder vpnSdkModule(VpnSdkModule vpnSdkModule) {
            this.vpnSdkModule = vpnSdkModule;
            return this;
        }

        public VpnSdkComponent build() {
            // build fails with an IllegalStateException naming the module class when vpnSdkModule
            // was never set.
            if (vpnSdkModule == null) {
                throw new IllegalStateException(VpnSdkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerVpnSdkComponent(vpnSdkModule);
        }
    }
}
