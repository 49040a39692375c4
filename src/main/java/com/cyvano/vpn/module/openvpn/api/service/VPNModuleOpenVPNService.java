/*
 * Runs the OpenVPN engine inside an Android VpnService. A client binds with the START_SERVICE
 * action to get the wrapper binder and can hand over a foreground notification through it. It then
 * starts the service with a serialized profile and the engine argv as extras. onStartCommand stops
 * any earlier tunnel, builds the process and a network-change receiver around it, and starts the
 * process. stopTunnel is the one path that tears both down and, unless a replacement follows,
 * leaves the foreground and stops the service; the network handler calls back through
 * NetworkStateDelegate to reconnect or disconnect.
 */
package com.cyvano.vpn.module.openvpn.api.service;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvano.vpn.module.openvpn.api.service.support.DefaultForegroundNotifier;
import com.cyvano.vpn.module.openvpn.api.service.support.ForegroundNotifier;
import com.cyvano.vpn.module.openvpn.api.service.support.NetworkStateDelegate;
import com.cyvano.vpn.module.openvpn.api.service.support.VpnNetworkChangeHandler;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVpnProcess;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.IOpenVPNServiceWrapper;
import de.blinkt.openvpn.core.VpnStatus;

import vpn.sdk.logging.Logger;
import vpn.sdk.modules.tunnel.openvpn.client.profile.OpenVpnProfile;

/**
 * The VPN service the OpenVPN connection binds to ("de.blinkt.openvpn.START_SERVICE") and then
 * starts with the profile and the engine's command line. It runs the engine in the foreground
 * with the notification the connection handed over, follows network changes through
 * {@link VpnNetworkChangeHandler} and tells the connection when the VPN permission is revoked.
 */
public class VPNModuleOpenVPNService extends VpnService implements NetworkStateDelegate {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String BROADCAST_VPN_WRAPPER = "de.blinkt.openvpn.core.BROADCAST_VPN_WRAPPER";
    public static final String EXTRA_VPN_REVOKED = "de.blinkt.openvpn.core.VPN_REVOKED";

    /**
     * Shared by every start; only the notification it is given changes.
     */
    private final ForegroundNotifier foregroundNotifier = new DefaultForegroundNotifier();

    /**
     * Set through the binder before a start. onStartCommand goes to the foreground only when a
     * notification has arrived, so a start without one runs in the background.
     */
    private int notificationId;
    private Notification notification;

    private OpenVpnProcess process;
    private VpnNetworkChangeHandler networkChangeHandler;

    /**
     * The service object returned by the binder's getService. stopVPN goes to stopTunnel, and
     * asBinder returns the outer wrapper, so both views share one IBinder.
     */
    private final IOpenVPNServiceInternal internalBinder = new IOpenVPNServiceInternal() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return stopTunnel(replaceConnection);
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    };

    /**
     * Given out only to binds with START_SERVICE. The fields it sets are read on the next
     * onStartCommand, so the notification has to arrive before the start.
     */
    private final IOpenVPNServiceWrapper.Stub binder = new IOpenVPNServiceWrapper.Stub() {
        @Override
        public IOpenVPNServiceInternal getService() {
            return internalBinder;
        }

        @Override
        public void setForegroundNotification(int id, Notification foregroundNotification) {
            notificationId = id;
            notification = foregroundNotification;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Any other bind, including the system's VpnService bind, falls through to the VpnService
        // implementation.
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Done before any early return, so the foreground notification is posted even on the paths
        // that stop right after.
        if (notification != null) {
            foregroundNotifier.startForeground(notificationId, notification, this);
        }
        String packageName = getPackageName();
        // The extras are keyed by the package name, so the sender must use the same prefix.
        OpenVpnProfile profile = intent == null ? null
                : (OpenVpnProfile) intent.getSerializableExtra(packageName + ".profile");
        String[] argv = intent == null ? null : intent.getStringArrayExtra(packageName + ".ARGV");
        if (profile == null || argv == null) {
            // Started again by the system with no connection behind it.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // prepare returns a non-null intent while VPN consent is missing. The service then reports
        // NOPROCESS at the not-connected level and stops itself instead of starting the engine.
        if (VpnService.prepare(this) != null) {
            Logger.LOGGER.warn("VPN permission not granted, the tunnel is not started");
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopTunnel(false);
            return START_NOT_STICKY;
        }

        // Stops a tunnel left from an earlier start with replaceConnection true, so the service
        // stays in the foreground and keeps running while the new tunnel is built.
        stopTunnel(true);
        process = new OpenVpnProcess(argv);
        // Passes the profile's reconnect flag and its negation as the last two arguments, so
        // exactly one of them is true.
        networkChangeHandler = new VpnNetworkChangeHandler(process, this,
                profile.reconnectOnNetworkChange, !profile.reconnectOnNetworkChange);
        // Registered only here and unregistered only in stopTunnel, which ran just above, so at
        // most one receiver is registered at a time.
        registerReceiver(networkChangeHandler, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Records the network the tunnel starts on, as the first connectivity broadcast would.
        networkChangeHandler.networkStateChange(this);

        // Set before start(), so the profile UUID is already recorded when the engine begins
        // reporting.
        VpnStatus.setConnectedVPN(profile.getUUID().toString());
        process.start();
        // Not sticky: a system restart would arrive with a null intent and stop at the extras
        // check anyway.
        return START_NOT_STICKY;
    }

    @Override
    public void restartConnection() {
        // Ignored once stopTunnel has cleared the process.
        if (process != null) {
            process.reconnect();
        }
    }

    /**
     * A disconnect from the handler is a full stop: with replaceConnection false, the service
     * leaves the foreground and stops.
     */
    @Override
    public void disconnect(DisconnectReason reason) {
        Logger.LOGGER.info("Disconnecting: " + reason);
        stopTunnel(false);
    }

    /**
     * Tells the connection first, while it still counts as active, then stops the tunnel.
     */
    @Override
    public void onRevoke() {
        // sendBroadcastSync runs the local receivers before it returns, so they finish before
        // stopTunnel below clears the tunnel.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(
                new Intent(BROADCAST_VPN_WRAPPER).putExtra(EXTRA_VPN_REVOKED, true));
        stopTunnel(false);
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        // Passes true, so stopTunnel does not call stopForeground or stopSelf on a service that is
        // already being destroyed; it still stops the engine and unregisters the receiver.
        stopTunnel(true);
        super.onDestroy();
    }

    /**
     * Stops the engine and the network handler; unless another connection replaces this one, the
     * service leaves the foreground and stops.
     */
    private boolean stopTunnel(boolean replaceConnection) {
        // The result is whatever the engine's stopVPN reports, or false when no process was
        // running.
        boolean stopped = false;
        if (process != null) {
            stopped = process.stopVPN(replaceConnection);
            // Cleared at once, so a second call, such as onRevoke followed by onDestroy, does not
            // stop the same process twice.
            process = null;
        }
        if (networkChangeHandler != null) {
            // The null check matters because unregisterReceiver throws IllegalArgumentException
            // for a receiver that isn't registered.
            unregisterReceiver(networkChangeHandler);
            networkChangeHandler = null;
        }
        // With replaceConnection true the foreground state and the service are kept, because
        // onStartCommand needs them for the tunnel it is about to start.
        if (!replaceConnection) {
            stopForeground(true);
            stopSelf();
        }
        return stopped;
    }
}
