/*
 * Holds one connection's settings, which are fixed once built. The credentials are given to the
 * Builder's constructor, and the options are set through its chained setters, with unset ones
 * keeping the Builder's defaults. VpnConfigurationFactory reads it to fill the tunnel's
 * configuration, choosing the port and adding option lines from these values.
 */
package app.vpn.core.sdk.model;

/**
 * How to connect: the VPN credentials and the protocol, port and options the settings chose.
 */
public final class ConnectionConfiguration {
    private final String username;
    private final String password;
    private final boolean scramble;
    private final boolean reconnect;
    private final VpnProtocol vpnProtocol;
    /**
     * Null when no port was set; the factory then uses 443 for TCP and 1194 for UDP.
     */
    private final VpnPort vpnPort;
    private final boolean localLanAllowed;
    private final ConnectionProtocol connectionProtocol;
    /**
     * Only values above 0 reach the tunnel, as a tun-mtu line, so a negative value acts like 0.
     */
    private final int mtu;

    private ConnectionConfiguration(Builder builder) {
        this.username = builder.username;
        this.password = builder.password;
        this.scramble = builder.scramble;
        this.reconnect = builder.reconnect;
        this.vpnProtocol = builder.vpnProtocol;
        this.vpnPort = builder.vpnPort;
        this.localLanAllowed = builder.localLanAllowed;
        this.connectionProtocol = builder.connectionProtocol;
        this.mtu = builder.mtu;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isScramble() {
        return scramble;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public VpnProtocol getVpnProtocol() {
        return vpnProtocol;
    }

    public VpnPort getVpnPort() {
        return vpnPort;
    }

    public boolean isLocalLanAllowed() {
        return localLanAllowed;
    }

    public ConnectionProtocol getConnectionProtocol() {
        return connectionProtocol;
    }

    /** 0 keeps OpenVPN's default. */
    public int getMtu() {
        return mtu;
    }

    /**
     * Unset fields keep their defaults: no scramble, no reconnect, no local LAN, UDP, OpenVPN, no
     * port and MTU 0.
     */
    public static final class Builder {
        private final String username;
        private final String password;
        private boolean scramble;
        private boolean reconnect;
        /**
         * Any protocol other than TCP, null included, makes the factory use UDP.
         */
        private VpnProtocol vpnProtocol = VpnProtocol.PROTOCOL_UDP;
        private VpnPort vpnPort;
        private boolean localLanAllowed;
        private ConnectionProtocol connectionProtocol = ConnectionProtocol.OPENVPN;
        private int mtu;

        public Builder(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public Builder setScramble(boolean scramble) {
            this.scramble = scramble;
            return this;
        }

        public Builder setReconnect(boolean reconnect) {
            this.reconnect = reconnect;
            return this;
        }

        public Builder setVpnProtocol(VpnProtocol vpnProtocol) {
            this.vpnProtocol = vpnProtocol;
            return this;
        }

        public Builder setVpnPort(VpnPort vpnPort) {
            this.vpnPort = vpnPort;
            return this;
        }

        public Builder setLocalLanAllowed(boolean localLanAllowed) {
            this.localLanAllowed = localLanAllowed;
            return this;
        }

        public Builder setConnectionProtocol(ConnectionProtocol connectionProtocol) {
            this.connectionProtocol = connectionProtocol;
            return this;
        }

        public Builder setMtu(int mtu) {
            this.mtu = mtu;
            return this;
        }

        public ConnectionConfiguration build() {
            // Each call copies the builder's current values into a new object, so a builder can be
            // changed and reused without altering configurations it already built.
            return new ConnectionConfiguration(this);
        }
    }
}
