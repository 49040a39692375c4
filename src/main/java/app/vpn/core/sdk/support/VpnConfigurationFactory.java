/*
 * Builds the tunnel's VpnConfiguration from a chosen server, the two notifications and the
 * connection settings. create() derives the transport and port and collects the option lines and
 * extra config lines. It then puts these, with the server, a fixed cipher and user-password auth,
 * into the OpenVPN connection configuration.
 */
package app.vpn.core.sdk.support;

import app.vpn.core.router.configuration.VpnConfiguration;
import app.vpn.core.sdk.config.SdkConfig;
import app.vpn.core.sdk.model.ConnectionConfiguration;
import app.vpn.core.sdk.model.VpnNotification;
import app.vpn.core.sdk.model.VpnProtocol;
import app.vpn.core.sdk.model.VpnServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vpn.sdk.modules.tunnel.api.core.config.AdditionalConfig;
import vpn.sdk.modules.tunnel.openvpn.client.auth.OpenVpnAuth;

/**
 * Turns the chosen server and the connection settings into the tunnel's configuration.
 */
public final class VpnConfigurationFactory {
    private static final String CIPHER = "AES-256-CBC";
    private static final int DEFAULT_UDP_PORT = 1194;
    private static final int DEFAULT_TCP_PORT = 443;

    private VpnConfigurationFactory() {
    }

    public static VpnConfiguration create(VpnServer server, VpnNotification notification, VpnNotification vpnRevokedNotification,
                                          ConnectionConfiguration configuration, SdkConfig sdkConfig) {
        // Anything other than TCP, null included, is treated as UDP.
        boolean tcp = configuration.getVpnProtocol() == VpnProtocol.PROTOCOL_TCP;
        // A set port always wins, so UDP with port 8080 gives 8080; when no port is set, TCP gets
        // 443 and UDP gets 1194.
        int port = configuration.getVpnPort() != null ? configuration.getVpnPort().getPort()
                : (tcp ? DEFAULT_TCP_PORT : DEFAULT_UDP_PORT);

        List<String> options = new ArrayList<>();
        if (configuration.isScramble()) {
            options.add("scramble obfuscate");
        }
        AdditionalConfig additionalConfig = new AdditionalConfig();
        // An MTU of 1400 adds the line tun-mtu 1400; 0 or below adds nothing.
        if (configuration.getMtu() > 0) {
            additionalConfig.addLine("tun-mtu " + configuration.getMtu());
        }

        // The fully qualified name keeps the tunnel module's class apart from the SDK's own
        // ConnectionConfiguration.
        vpn.sdk.modules.tunnel.openvpn.client.config.ConnectionConfiguration tunnelConfiguration =
                new vpn.sdk.modules.tunnel.openvpn.client.config.ConnectionConfiguration(
                        server.getName(), server.getCity(), Collections.<String>emptyList(), options,
                        tcp ? vpn.sdk.modules.tunnel.openvpn.client.config.ConnectionConfiguration.Protocol.TCP
                                : vpn.sdk.modules.tunnel.openvpn.client.config.ConnectionConfiguration.Protocol.UDP,
                        server.getAddress(), port, CIPHER, configuration.isReconnect());

        // The credentials go to OpenVPN as a user name and password.
        OpenVpnAuth auth = new OpenVpnAuth.UserPass(configuration.getUsername(), configuration.getPassword());
        return new VpnConfiguration(server, tunnelConfiguration, auth, additionalConfig, notification, vpnRevokedNotification);
    }
}
