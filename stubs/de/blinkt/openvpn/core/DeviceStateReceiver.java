package de.blinkt.openvpn.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) DeviceStateReceiver: follows the
 * device's network and pauses the engine when the network is gone for a while, resuming it when
 * a network is back. A move to another network is left to subclasses.
 */
public class DeviceStateReceiver extends BroadcastReceiver {

    public enum ConnectState {
        SHOULDBECONNECTED, PENDINGDISCONNECT, DISCONNECTED
    }

    /** How long a lost network may stay away before the engine is paused. */
    private static final long DISCONNECT_WAIT_MS = 20_000L;

    protected final OpenVPNManagement management;

    /** State of the network. */
    protected ConnectState network = ConnectState.SHOULDBECONNECTED;

    /** State the engine should be in. */
    protected ConnectState userpause = ConnectState.SHOULDBECONNECTED;

    /** The last connected network. */
    protected NetworkInfo lastConnectedNetwork;

    protected final Handler mDisconnectHandler = new Handler(Looper.getMainLooper());

    /** Ends a pending disconnect: pauses the engine when the network or the tunnel is down. */
    protected final Runnable mDelayDisconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (network == ConnectState.PENDINGDISCONNECT) {
                network = ConnectState.DISCONNECTED;
            }
            if (network == ConnectState.DISCONNECTED || userpause == ConnectState.DISCONNECTED) {
                management.pause();
            }
        }
    };

    public DeviceStateReceiver(OpenVPNManagement management) {
        this.management = management;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connectivity broadcasts are handled here; ics-openvpn's receiver also reacts to the
        // screen turning off and on.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            networkStateChange(context);
        }
    }

    public NetworkInfo getCurrentNetworkInfo(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public ConnectState getNetworkState() {
        return network;
    }

    public static boolean equalsObj(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public void networkStateChange(Context context) {
        NetworkInfo networkInfo = getCurrentNetworkInfo(context);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (network == ConnectState.PENDINGDISCONNECT) {
                mDisconnectHandler.removeCallbacks(mDelayDisconnectRunnable);
            }
            boolean wasDisconnected = network == ConnectState.DISCONNECTED;
            network = ConnectState.SHOULDBECONNECTED;
            if (wasDisconnected && userpause == ConnectState.SHOULDBECONNECTED) {
                management.resume();
            }
            lastConnectedNetwork = networkInfo;
        } else if (network == ConnectState.SHOULDBECONNECTED) {
            network = ConnectState.PENDINGDISCONNECT;
            mDisconnectHandler.postDelayed(mDelayDisconnectRunnable, DISCONNECT_WAIT_MS);
        }
    }
}
