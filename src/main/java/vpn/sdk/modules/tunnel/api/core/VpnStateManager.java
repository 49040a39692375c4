/*
 * A sink for a tunnel's reports. Implementations must cope with calls arriving on more than one
 * thread.
 */
package vpn.sdk.modules.tunnel.api.core;

import vpn.sdk.modules.tunnel.api.core.message.VpnMessage;

/**
 * Receives what a {@link VpnConnection} reports: its state (0 disconnected, 1 connecting,
 * 2 connected, 3 error) with the string resource that details it, byte counts and log messages.
 * Called from the caller's thread as well as the tunnel's callback threads.
 */
public interface VpnStateManager {

    void updateState(int state, int messageResId);

    void post(VpnBytesEvent event);

    void post(VpnMessage message);
}
