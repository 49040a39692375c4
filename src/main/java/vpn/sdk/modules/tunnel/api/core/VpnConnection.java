/*
 * The contract for starting, stopping and polling the state of a tunnel.
 */
package vpn.sdk.modules.tunnel.api.core;

/**
 * One VPN tunnel the router drives. States: 0 disconnected, 1 connecting, 2 connected, 3 error or
 * no network.
 */
public interface VpnConnection {

    void connect();

    void disconnect();

    int getState();
}
