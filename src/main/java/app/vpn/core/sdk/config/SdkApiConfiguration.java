/*
 * Builds one kind of request's API settings from SdkConfig, DeviceInfo and ClientInfo. Each getter
 * reads its source when called rather than copying values at construction.
 */
package app.vpn.core.sdk.config;

import app.auth.api.ApiConfiguration;
import app.http.core.RequestInfo;
import app.vpn.core.data.info.DeviceInfo;
import app.vpn.core.sdk.client.data.info.ClientInfo;

/**
 * The API settings of one kind of request: its URL format (taking the user id for the server
 * list, the server id for the protocols) and who asks.
 */
public final class SdkApiConfiguration implements ApiConfiguration {
    /** The protocols are asked for every server at once. */
    static final String ALL_SERVERS = "all";

    private final String urlFormat;
    private final SdkConfig sdkConfig;
    private final DeviceInfo deviceInfo;
    private final ClientInfo clientInfo;

    public SdkApiConfiguration(String urlFormat, SdkConfig sdkConfig, DeviceInfo deviceInfo,
                               ClientInfo clientInfo) {
        this.urlFormat = urlFormat;
        this.sdkConfig = sdkConfig;
        this.deviceInfo = deviceInfo;
        this.clientInfo = clientInfo;
    }

    /** The id this installation generated for itself. */
    @Override
    public String getUserId() {
        return deviceInfo.getDeviceId();
    }

    @Override
    public String getUrlFormat() {
        // The per-kind format is appended to the base URL with no separator added.
        return sdkConfig.getBaseUrl() + urlFormat;
    }

    @Override
    public String getClientVersion() {
        // Fixed when the ClientInfo was built, as is the API key below.
        return clientInfo.getClientVersion();
    }

    @Override
    public String getLanguage() {
        return deviceInfo.getLanguage();
    }

    @Override
    public String getServerId() {
        // Always "all", whatever server the request concerns.
        return ALL_SERVERS;
    }

    @Override
    public RequestInfo getRequestInfo() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return sdkConfig.getBaseUrl();
    }

    @Override
    public String getApiKey() {
        return clientInfo.getApiKey();
    }
}
