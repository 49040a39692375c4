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
public class e_2 extends BroadcastReceiver {

    public enum c {
        SHOULDBECONNECTED, PENDINGDISCONNECT, DISCONNECTED
    }

    /** How long a lost network may stay away before the engine is paused. */
    private static final long DISCONNECT_WAIT_MS = 20_000L;

    protected final m_2 management;

    /** State of the network. */
    protected c e = c.SHOULDBECONNECTED;

    /** State the engine should be in. */
    protected c d = c.SHOULDBECONNECTED;

    /** The last connected network. */
    protected NetworkInfo i;

    protected final Handler b_3 = new Handler(Looper.getMainLooper());

    /** Ends a pending disconnect: pauses the engine when the network or the tunnel is down. */
    protected final Runnable h_3 = new Runnable() {
        @Override
        public void run() {
            if (e == c.PENDINGDISCONNECT) {
                e = c.DISCONNECTED;
            }
            if (e == c.DISCONNECTED || d == c.DISCONNECTED) {
                management.pause();
            }
        }
    };

    public e_2(m_2 management) {
        this.management = management;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            b(context);
        }
    }

    public NetworkInfo a(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public c b() {
        return e;
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public void b(Context context) {
        NetworkInfo networkInfo = a(context);
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (e == c.PENDINGDISCONNECT) {
                b_3.removeCallbacks(h_3);
            }
            boolean wasDisconnected = e == c.DISCONNECTED;
            e = c.SHOULDBECONNECTED;
            if (wasDisconnected && d == c.SHOULDBECONNECTED) {
                management.resume();
            }
            i = networkInfo;
        } else if (e == c.SHOULDBECONNECTED) {
            e = c.PENDINGDISCONNECT;
            b_3.postDelayed(h_3, DISCONNECT_WAIT_MS);
        }
    }
}
