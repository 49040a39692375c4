/*
 * Each constant carries its lowercase config name, so PROTOCOL_TCP yields tcp; UDP is the
 * Builder's default.
 */
package app.vpn.core.sdk.model;

/**
 * Transport of the tunnel; OpenVPN writes it as "tcp" or "udp".
 */
public enum VpnProtocol {
    PROTOCOL_TCP("tcp"),
    PROTOCOL_UDP("udp");

    private final String configName;

    VpnProtocol(String configName) {
        this.configName = configName;
    }

    public String getConfigName() {
        return configName;
    }
}
