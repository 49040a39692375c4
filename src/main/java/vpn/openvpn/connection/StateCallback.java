/*
 * Extends the shared VpnStatus callbacks so that each state update, after being forwarded to the
 * state manager, is parsed again to set the connection's own state field, which getState and the
 * revoke receiver read.
 */
package vpn.openvpn.connection;

import com.cyvano.vpn.module.openvpn.api.service.ConnectionState;

import de.blinkt.openvpn.core.ConnectionStatus;

import vpn.sdk.modules.tunnel.api.core.VpnStateManager;
import vpn.sdk.modules.tunnel.openvpn.client.state.StateParser;

public final class StateCallback
    extends VpnCallbacks
{
    @SuppressWarnings("WeakerAccess")
    final OpenVpnConnection connection;

    StateCallback(OpenVpnConnection connection, VpnStateManager vpnStateManager)
    {
        super(vpnStateManager);
        this.connection = connection;
    }


    @Override
    @SuppressWarnings("FieldAccessedSynchronizedAndUnsynchronized")
    public void updateState(String msg, String resid, int level, ConnectionStatus vpnStatus)
    {
        // The parent runs first, so the state manager is updated before connection.state changes.
        super.updateState(msg, resid, level, vpnStatus);

        ConnectionState connectionState = StateParser.parse(msg);
        connection.state = connectionState.getState();
    }
}
