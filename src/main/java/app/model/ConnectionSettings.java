/*
 * Namespace for the two settings types; ServerSettingsRepositoryImpl reads both, and
 * BillingGatewayImpl passes them together to VpnManager.connect.
 */
package app.model;

/**
 * The user's connection settings: the general protocol settings and the requested server or
 * location. Both parts are stored as JSON by the settings stores.
 */
public final class ConnectionSettings {

    /**
     * Private so the outer class is never instantiated; only the nested types carry data.
     */
    private ConnectionSettings() {
    }

    /**
     * Transport protocol and port, plus the scramble, reconnect and start-on-boot switches.
     */
    public static final class ConnectionProtocol {
        /**
         * Gson maps stored JSON by field name, so renaming any field here leaves previously saved
         * values unread and the field at null or false.
         */
        private final TransportProtocol protocol;
        private final Port port;
        private final boolean scrambleOn;
        private final boolean reconnectOn;
        private final boolean startWhenDeviceOn;

        public ConnectionProtocol(TransportProtocol protocol, Port port, boolean scrambleOn, boolean reconnectOn, boolean startWhenDeviceOn) {
            this.protocol = protocol;
            this.port = port;
            this.scrambleOn = scrambleOn;
            this.reconnectOn = reconnectOn;
            this.startWhenDeviceOn = startWhenDeviceOn;
        }

        public final TransportProtocol getProtocol() {
            return protocol;
        }

        public final Port getPort() {
            return port;
        }

        public final boolean isScrambleOn() {
            return scrambleOn;
        }

        public final boolean isReconnectOn() {
            return reconnectOn;
        }

        public final boolean getStartWhenDeviceOn() {
            return startWhenDeviceOn;
        }
    }

    /**
     * What to connect to: an explicit server, else a location; with neither, the nearest server.
     */
    public static final class ConnectionMode {
        /**
         * Either field may be null; selectServer always stores a null server with a location, and
         * the default request is a null server with FastestServerLocation. The field-name rule
         * above applies to stored JSON here too.
         */
        private final Server server;
        private final ServerLocation location;

        public ConnectionMode(Server server, ServerLocation location) {
            this.server = server;
            this.location = location;
        }

        public final Server getServer() {
            return server;
        }

        public final ServerLocation getLocation() {
            return location;
        }
    }
}
