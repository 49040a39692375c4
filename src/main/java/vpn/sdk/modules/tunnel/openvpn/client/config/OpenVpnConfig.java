package vpn.sdk.modules.tunnel.openvpn.client.config;

import vpn.sdk.modules.tunnel.api.core.config.AdditionalConfig;

/**
 * An OpenVPN configuration file, line by line.
 */
public final class OpenVpnConfig extends AdditionalConfig {
}
