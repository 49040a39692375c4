/*
 * A single-method source of the current network type for the tunnel.
 */
package vpn.sdk.modules.tunnel.api.core.network;

/**
 * Tells the tunnel what network the device has: 0 Wi-Fi, 1 mobile, 2 none.
 */
public interface NetworkStateProvider {

    int getNetworkType();
}
