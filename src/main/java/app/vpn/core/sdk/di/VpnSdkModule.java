/*
 * Builds the SDK's services from the Application and SdkConfig it holds, one provider method per
 * type, where each method's arguments are objects that other providers build. The OkHttpClient
 * feeds the Authenticator, the authorized request and FetchIpGeo. DeviceInfo and ClientInfo feed
 * the two UserSession providers, which differ only in their URL format. A session plus the
 * authorized request then feed UpdateAll or GetProtocols. One ServerListCache type reaches
 * UpdateAll, GetPops and LoadBalancer, so all three work on the same in-memory list. Apart from
 * the two constructor values, the class keeps no instances, so each provider call builds a new
 * object.
 */
package app.vpn.core.sdk.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.auth.api.AuthHeaderRequestExecutor;
import app.auth.config.ProtocolsAuthorizedRequest;
import app.auth.config.ResourceConfigLoader;
import app.auth.config.ServersAuthorizedRequest;
import app.auth.error.ApiErrorConverter;
import app.auth.error.ProtocolErrorConverter;
import app.auth.error.ServerErrorConverter;
import app.data.storage.AccountStore;
import app.data.storage.AuthStore;
import app.data.storage.GeoStore;
import app.data.storage.LocaleStore;
import app.http.core.AuthRequest;
import app.http.core.RequestExecutor;
import app.http.core.RequestExecutorFunction;
import app.vpn.core.data.info.AccountInfo;
import app.vpn.core.data.info.DeviceInfo;
import app.vpn.core.data.info.GeoInfo;
import app.vpn.core.data.info.auth.Authenticator;
import app.vpn.core.data.usecase.query.GetPops;
import app.vpn.core.data.usecase.query.GetProtocols;
import app.vpn.core.data.usecase.query.UserSession;
import app.vpn.core.data.usecase.update.UpdateAll;
import app.vpn.core.loadbalance.LoadBalancer;
import app.vpn.core.router.VpnRouter;
import app.vpn.core.sdk.client.data.info.ClientInfo;
import app.vpn.core.sdk.config.SdkApiConfiguration;
import app.vpn.core.sdk.config.SdkConfig;
import app.vpn.mapping.cache.ServerListCache;

import com.cyvano.vpn.http.api.ipgeo.FetchIpGeo;
import com.cyvano.vpn.http.api.model.auth.ResponseError;

import okhttp3.OkHttpClient;

import vpn.sdk.modules.tunnel.api.core.network.ConnectivityNetworkStateProvider;

/**
 * Builds the SDK's parts from the app and its settings.
 */
public final class VpnSdkModule {
    /** The server list takes the user id, the protocols the server id. */
    private static final String SERVERS_URL_FORMAT = "vpn/servers/%s";
    /**
     * Formatting 7 into either format, as String.format does with %s, gives vpn/protocols/7 or
     * vpn/servers/7; neither path has a leading slash.
     */
    private static final String PROTOCOLS_URL_FORMAT = "vpn/protocols/%s";

    private final Application context;
    private final SdkConfig sdkConfig;

    public VpnSdkModule(Application context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    SdkConfig provideSdkConfig() {
        return sdkConfig;
    }

    SharedPreferences provideSharedPreferences() {
        // The name vpn_sdk with MODE_PRIVATE gives a preferences file only this app can read, and
        // Android returns the same instance for the same name, so repeated calls share one store.
        return context.getSharedPreferences("vpn_sdk", Context.MODE_PRIVATE);
    }

    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    AccountInfo provideAccountInfo(AccountStore store, SharedPreferences preferences) {
        return new AccountInfo(store, preferences);
    }

    DeviceInfo provideDeviceInfo(LocaleStore store) {
        return new DeviceInfo(store);
    }

    GeoInfo provideGeoInfo(GeoStore store) {
        return new GeoInfo(store);
    }

    ClientInfo provideClientInfo() {
        return new ClientInfo(context);
    }

    Authenticator provideAuthenticator(OkHttpClient client, AuthStore authStore, AccountInfo accountInfo) {
        // The lambda only runs the call synchronously; the Authenticator's requests go through a
        // plain RequestExecutor, with no AuthHeaderRequestExecutor adding the stored token as
        // provideAuthorizedRequest does.
        RequestExecutorFunction call = request -> client.newCall(request).execute();
        return new Authenticator(sdkConfig.getBaseUrl(), new AuthRequest<ResponseError>(new RequestExecutor(call)),
                new ApiErrorConverter(), authStore, accountInfo);
    }

    /** Requests with the bearer token of the stored session. */
    AuthRequest<ResponseError> provideAuthorizedRequest(OkHttpClient client, AuthStore authStore) {
        RequestExecutorFunction call = request -> client.newCall(request).execute();
        // Both UpdateAll and GetProtocols take this request, so server list and protocol fetches
        // share the same AuthStore-backed header.
        return new AuthRequest<>(new AuthHeaderRequestExecutor(call, authStore));
    }

    UserSession provideServersSession(DeviceInfo deviceInfo, ClientInfo clientInfo) {
        return new UserSession(new SdkApiConfiguration(SERVERS_URL_FORMAT, sdkConfig, deviceInfo, clientInfo));
    }

    UserSession provideProtocolsSession(DeviceInfo deviceInfo, ClientInfo clientInfo) {
        return new UserSession(new SdkApiConfiguration(PROTOCOLS_URL_FORMAT, sdkConfig, deviceInfo, clientInfo));
    }

    UpdateAll provideUpdateAll(UserSession serversSession, AuthRequest<ResponseError> authRequest, ServerListCache cache) {
        // Server list errors go through ServerErrorConverter, while the protocol request in
        // provideGetProtocols uses ProtocolErrorConverter, so each request type has its own
        // converter.
        return new UpdateAll(new ServersAuthorizedRequest(serversSession, authRequest, new ServerErrorConverter()), cache);
    }

    GetProtocols provideGetProtocols(UserSession protocolsSession, AuthRequest<ResponseError> authRequest) {
        return new GetProtocols(context, new ProtocolsAuthorizedRequest(protocolsSession, authRequest, new ProtocolErrorConverter()),
                new ResourceConfigLoader());
    }

    GetPops provideGetPops(ServerListCache cache) {
        return new GetPops(cache);
    }

    LoadBalancer provideLoadBalancer(ServerListCache cache, GeoInfo geoInfo) {
        return new LoadBalancer(cache, geoInfo);
    }

    VpnRouter provideVpnRouter() {
        return new VpnRouter(context, new ConnectivityNetworkStateProvider(context));
    }

    FetchIpGeo provideFetchIpGeo(OkHttpClient client, GeoInfo geoInfo) {
        return new FetchIpGeo(client, sdkConfig.getBaseUrl(), geoInfo);
    }
}
