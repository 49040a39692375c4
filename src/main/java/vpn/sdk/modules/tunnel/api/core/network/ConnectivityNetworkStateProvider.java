/*
 * Classifies the device's active network into the three codes NetworkStateProvider defines.
 */
package vpn.sdk.modules.tunnel.api.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from the ConnectivityManager.
 */
public final class ConnectivityNetworkStateProvider implements NetworkStateProvider {
    private final Context context;

    public ConnectivityNetworkStateProvider(Context context) {
        // The application context is kept so the provider does not hold on to a shorter-lived one.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getNetworkType() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network, or a network not yet connected all count as no
        // network.
        if (info == null || !info.isConnected()) {
            return 2;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
    }
}
