/*
 * Adapts VpnStatus byte-count and state listener callbacks to the VpnStateManager. Byte counts
 * become a VpnBytesEvent that is posted to the manager. Raw state strings are parsed into a state
 * code and a message resource and passed to updateState, and setConnectedVPN is a no-op.
 */
package vpn.openvpn.connection;

import com.cyvano.vpn.module.openvpn.api.service.ConnectionState;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import vpn.sdk.logging.Logger;
import vpn.sdk.modules.tunnel.api.core.VpnBytesEvent;
import vpn.sdk.modules.tunnel.api.core.VpnStateManager;
import vpn.sdk.modules.tunnel.openvpn.client.state.StateParser;

class VpnCallbacks
    implements VpnStatus.ByteCountListener, VpnStatus.StateListener
{
    /**
     * It is private, so subclasses reach it only through these methods, such as super.updateState.
     */
    private final VpnStateManager vpnStateManager;

    VpnCallbacks(VpnStateManager vpnStateManager)
    {
        this.vpnStateManager = vpnStateManager;
    }

    @Override
    public void updateByteCount(long inBytes, long outBytes, long bpsIn, long bpsOut)
    {
        VpnBytesEvent.Builder builder = VpnBytesEvent.builder();
        builder.inBytes(inBytes);
        builder.outBytes(outBytes);
        builder.bpsIn(bpsIn);
        builder.bpsOut(bpsOut);

        VpnBytesEvent vpnBytesEvent = builder.build();

        // The four counters are passed through unchanged in one event per callback.
        vpnStateManager.post(vpnBytesEvent);
    }

    @Override
    @SuppressWarnings("FieldAccessedSynchronizedAndUnsynchronized")
    public void updateState(String state, String desc, int localizedRessid, ConnectionStatus status)
    {
        // Any exception from parsing or from the state manager is logged and swallowed, so it does
        // not propagate back to the VpnStatus caller.
        try
        {
            ConnectionState connectionState = StateParser.parse(state);
            vpnStateManager.updateState(connectionState.getState(), connectionState.getMessageResId());
        }
        catch (java.lang.Exception e)
        {
            Logger.LOGGER.error(e, "No Process");
        }
    }

    @Override
    public void setConnectedVPN(String s) {}
}
