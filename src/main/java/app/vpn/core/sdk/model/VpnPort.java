/*
 * A port number wrapper; a null port in the settings means the protocol's default.
 */
package app.vpn.core.sdk.model;

public final class VpnPort {
    private final int port;

    public VpnPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
