/*
 * Immutable holder of one tunnel's settings, read by VpnRouter.connect. The router keeps the
 * server as its current one and logs its address. The connection configuration, auth, both
 * notifications and the additional config go unchanged into the OpenVpnConnection it creates.
 */
package app.vpn.core.router.configuration;

import app.vpn.core.sdk.model.VpnNotification;
import app.vpn.core.sdk.model.VpnServer;

import vpn.sdk.modules.tunnel.api.core.config.AdditionalConfig;
import vpn.sdk.modules.tunnel.openvpn.client.auth.OpenVpnAuth;
import vpn.sdk.modules.tunnel.openvpn.client.config.ConnectionConfiguration;

/**
 * Everything the router needs to open one tunnel to one server.
 */
public final class VpnConfiguration {
    /**
     * Its address is what VpnRouter matches against the server list to find the current server and
     * pop.
     */
    private final VpnServer server;
    private final ConnectionConfiguration connectionConfiguration;
    private final OpenVpnAuth auth;
    private final AdditionalConfig additionalConfig;
    private final VpnNotification notification;
    private final VpnNotification revokedNotification;

    /**
     * No argument is checked here; a null server makes connect emit an error when it logs the
     * address.
     */
    public VpnConfiguration(VpnServer server, ConnectionConfiguration connectionConfiguration, OpenVpnAuth auth,
                            AdditionalConfig additionalConfig, VpnNotification notification,
                            VpnNotification revokedNotification) {
        this.server = server;
        this.connectionConfiguration = connectionConfiguration;
        this.auth = auth;
        this.additionalConfig = additionalConfig;
        this.notification = notification;
        this.revokedNotification = revokedNotification;
    }

    public VpnServer getServer() {
        return server;
    }

    public ConnectionConfiguration getConnectionConfiguration() {
        return connectionConfiguration;
    }

    public OpenVpnAuth getAuth() {
        return auth;
    }

    public AdditionalConfig getAdditionalConfig() {
        return additionalConfig;
    }

    public VpnNotification getNotification() {
        return notification;
    }

    public VpnNotification getRevokedNotification() {
        return revokedNotification;
    }
}
