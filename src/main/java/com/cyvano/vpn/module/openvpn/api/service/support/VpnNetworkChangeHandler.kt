/*
 * Extends the OpenVPN device-state receiver so that moving to a different network can restart or
 * stop the tunnel. After the first update, each connected-network update goes through
 * isSameNetwork, which compares it with the base receiver's last connected network. A matching
 * network, or a change while stopOnChange is off, is passed to the base receiver. A change while
 * stopOnChange is on goes to handleDifferentNetwork, which tells the delegate to disconnect.
 * lastWifiInfo carries the previous Wi-Fi connection from one call to the next.
 */
package com.cyvano.vpn.module.openvpn.api.service.support

import timber.log.Timber
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import de.blinkt.openvpn.core.DeviceStateReceiver
import de.blinkt.openvpn.core.OpenVPNManagement

class VpnNetworkChangeHandler(management: OpenVPNManagement,
                              private val delegateManagement: NetworkStateDelegate,
                              val restartOnChange: Boolean,
                              private val stopOnChange: Boolean) : DeviceStateReceiver(management) {

    /**
     * Cleared at the end of every networkStateChange call, so the first update never compares networks.
     */
    private var firstUpdate: Boolean = true

    /**
     * Wi-Fi info from the last connected Wi-Fi update; isSameNetwork reads it before overwriting
     * it.
     */
    private var lastWifiInfo: WifiInfo? = null

    override fun networkStateChange(context: Context?) {
        val networkInfo: NetworkInfo? = getCurrentNetworkInfo(context)

        // The base receiver handles the first update and any update that is not connected or has
        // no network info, with no comparison.
        if (firstUpdate || networkInfo == null || networkInfo.state != NetworkInfo.State.CONNECTED) {
            // call the default implementation in case we
            // don't have a network state change
            super.networkStateChange(context)
        } else {
            // Only reached with a connected network, which needs a context for the Wi-Fi lookup.
            if (context == null) {
                throw NullPointerException()
            }

            val isSameNetwork = isSameNetwork(context, networkInfo)

            // A changed network disconnects when stopOnChange is set. Otherwise it goes to the
            // base handler, after a restart if restartOnChange allows it.
            if (!stopOnChange || isSameNetwork) {
                // While a disconnect is pending, no restart is requested even when the network
                // changed.
                val isPendingDisconnect = networkState == DeviceStateReceiver.ConnectState.PENDINGDISCONNECT

                if (!isSameNetwork && !isPendingDisconnect && restartOnChange) {
                    Timber.i("Different type of network, restarting")
                    delegateManagement.restartConnection()
                }

                super.networkStateChange(context)
            } else {
                handleDifferentNetwork()
            }
        }
        // Cleared after either branch has run.
        firstUpdate = false
    }

    /**
     * Returns false when there was no earlier connected network. Example: the last and new
     * networks are both Wi-Fi with the same BSSID but different networkId, so the result is false.
     */
    private fun isSameNetwork(context: Context, networkInfo: NetworkInfo): Boolean {
        val origNetworkInfo: NetworkInfo? = this.lastConnectedNetwork

        if (origNetworkInfo != null) {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val currentConnectionInfo = wifiManager.connectionInfo
            val lastConnectionInfo				= lastWifiInfo
            // The old value is already captured in lastConnectionInfo, so the comparison below
            // still uses the previous Wi-Fi.
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                lastWifiInfo = currentConnectionInfo
            }

            // On the first Wi-Fi update lastConnectionInfo is null, so the check falls through to
            // comparing type and extra info.
            return if (lastConnectionInfo != null &&
                (networkInfo.type == ConnectivityManager.TYPE_WIFI) &&
                (origNetworkInfo.type == ConnectivityManager.TYPE_WIFI)) {
                (currentConnectionInfo.bssid == lastConnectionInfo.bssid)
                        && (currentConnectionInfo.networkId == lastConnectionInfo.networkId)
            } else {
                // Mobile to mobile with equal extraInfo counts as the same network. Wi-Fi to
                // mobile always differs by type.
                origNetworkInfo.type == networkInfo.type &&
                        DeviceStateReceiver.equalsObj(origNetworkInfo.extraInfo, networkInfo.extraInfo)
            }
        }
        return false
    }

    private fun handleDifferentNetwork() {
        // A pending disconnect is settled to DISCONNECTED before the user pause is set.
        if (network == DeviceStateReceiver.ConnectState.PENDINGDISCONNECT) {
            network = DeviceStateReceiver.ConnectState.DISCONNECTED
        }

        Timber.i("Different type of network, stopping")

        // Setting the user pause and posting the delayed-disconnect runnable passes the stop to
        // the base receiver's disconnect handler.
        userpause = DeviceStateReceiver.ConnectState.DISCONNECTED
        mDisconnectHandler.post(mDelayDisconnectRunnable)

        // The delegate hears the reason after the base receiver's state is updated.
        delegateManagement.disconnect(NetworkStateDelegate.DisconnectReason.DifferentNetwork)
    }

    /** -1 (no type) while the device has no active network. */
    fun currentNetworkType(context: Context): Int {
        // getCurrentNetworkInfo comes from the base receiver.
        return getCurrentNetworkInfo(context)?.type ?: -1
    }
}
