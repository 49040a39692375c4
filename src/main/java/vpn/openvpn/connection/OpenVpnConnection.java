/*
 * Drives one OpenVPN tunnel through a bound Android service. connect builds the config text from
 * the base directives and the auth-specific part, writes it and any password file to disk, then
 * binds to the service. onServiceConnected finishes the job: it installs the profile, keeps the
 * internal service binder and starts the service with an intent carrying the profile. disconnect
 * undoes this: it removes the VpnStatus listeners, stops the VPN through the binder, unbinds, and
 * unregisters the revocation receiver. The int state field is written both here and by
 * StateCallback from VpnStatus updates, and each local change is mirrored to the VpnStateManager.
 */
package vpn.openvpn.connection;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvano.vpn.module.openvpn.api.service.VPNModuleOpenVPNService;

import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.IOpenVPNServiceWrapper;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import resources.openvpn.R;

import vpn.sdk.logging.Logger;
import vpn.sdk.modules.tunnel.api.core.VpnConnection;
import vpn.sdk.modules.tunnel.api.core.VpnStateManager;
import vpn.sdk.modules.tunnel.api.core.config.AdditionalConfig;
import vpn.sdk.modules.tunnel.api.core.loader.RawStringLoader;
import vpn.sdk.modules.tunnel.api.core.message.VpnMessage;
import vpn.sdk.modules.tunnel.api.core.network.NetworkStateProvider;
import vpn.sdk.modules.tunnel.api.core.notification.model.NotificationData;
import vpn.sdk.modules.tunnel.openvpn.client.auth.OpenVpnAuth;
import vpn.sdk.modules.tunnel.openvpn.client.config.ConnectionConfiguration;
import vpn.sdk.modules.tunnel.openvpn.client.config.OpenVpnConfig;
import vpn.sdk.modules.tunnel.openvpn.client.profile.OpenVpnProfile;
import vpn.sdk.modules.tunnel.openvpn.client.util.ConfigFiles;
import vpn.sdk.modules.tunnel.openvpn.client.util.ConfigUtils;
import vpn.sdk.modules.tunnel.openvpn.client.util.ProfileInstaller;

import java.io.IOException;

public final class OpenVpnConnection implements VpnConnection, ServiceConnection {
    private final Context appContext;
    private final VpnStateManager vpnStateManager;
    /**
     * Written from VpnStatus callbacks through StateCallback as well as here; it is volatile so
     * getState and the revoke receiver see the latest write.
     */
    volatile int state;

    final StateCallback stateCallback;

    /**
     * Both paths sit in the app cache dir; the auth-user-pass line points OpenVPN at the password
     * file, and the management line points it at the socket.
     */
    private final String passwordFilePath;
    private final String managementSocketPath;

    /**
     * Set in connect and cleared in disconnect; onServiceConnected does nothing while it is false.
     */
    private volatile boolean connecting;

    /**
     * Holds the bindService result, so unbindService is only called for a binding that was
     * accepted.
     */
    private boolean bound;

    /**
     * Obtained in onServiceConnected; when it is non-null, disconnect sends stopVPN and marks the
     * profile disconnected.
     */
    private IOpenVPNServiceInternal binder;

    final VpnStatus.LogListener logCallback;

    private final AdditionalConfig additionalConfig;
    private final ConnectionConfiguration connectionConfiguration;
    private final OpenVpnAuth openVpnAuth;
    private final NetworkStateProvider networkStateProvider;
    private final NotificationData foregroundNotification;
    private final NotificationData revokedNotification;

    private final BroadcastReceiver revokedReceiver;

    /**
     * Built once in the constructor; the same instance is installed and passed to the service on
     * every service connection.
     */
    private final OpenVpnProfile profile;

    public OpenVpnConnection(Context context,
                             ConnectionConfiguration connectionConfiguration,
                             OpenVpnAuth openVpnAuth,
                             VpnStateManager vpnStateManager,
                             NetworkStateProvider networkStateProvider,
                             NotificationData foregroundNotification,
                             NotificationData revokedNotification,
                             AdditionalConfig additionalConfigurationAttachment) {

        this.appContext = context;
        this.connectionConfiguration = connectionConfiguration;
        this.openVpnAuth = openVpnAuth;
        this.vpnStateManager = vpnStateManager;
        this.networkStateProvider = networkStateProvider;
        this.foregroundNotification = foregroundNotification;
        this.revokedNotification = revokedNotification;
        this.additionalConfig = additionalConfigurationAttachment;

        // StateCallback gets this connection so it can write the state field directly.
        this.stateCallback = new StateCallback(this, this.vpnStateManager);

        // getCacheDir() returns a File, so concatenation uses its path; a cache dir ".../cache"
        // gives ".../cache/password.conf".
        passwordFilePath = appContext.getCacheDir() + "/password.conf";
        managementSocketPath = appContext.getCacheDir() + "/mgmtsocket";

        logCallback = new VpnStatus.LogListener() {
            @Override
            public void newLog(LogItem logItem) {
                // The mask 1 leaves the first (time) argument at its default value
                vpnStateManager.post(new VpnMessage(0L, logItem.getString(appContext), 1, null));
            }
        };

        // Starts as not listening. It needs stateCallback and logCallback assigned first,
        // since setting it reads both.
        listeningDelegate = new ListeningObserver(Boolean.FALSE, Boolean.FALSE, this);

        // Registered for the wrapper broadcast in connect. A revoke only acts while state is 1 or
        // 2, so after disconnect (state 0) or with no network (state 3) it neither notifies nor
        // disconnects.
        revokedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("de.blinkt.openvpn.core.VPN_REVOKED")) {
                    switch (state) {
                        case 1:
                        case 2:
                            Logger.LOGGER.debug("VPN permission revoked");
                            NotificationManagerCompat.from(context).notify(revokedNotification.getId(),
                                    revokedNotification.getNotification());
                            // disconnect also unregisters this same receiver from inside its own
                            // onReceive.
                            disconnect();
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        final String packageName = appContext.getPackageName();
        profile = new OpenVpnProfile(packageName);
        profile.setName(this.connectionConfiguration.getName());
        profile.setDescription(this.connectionConfiguration.getDescription());
        profile.dnsServers = this.connectionConfiguration.getDnsServers();
        profile.reconnectOnNetworkChange = this.connectionConfiguration.isReconnectOnNetworkChange();

        // useCustomConfig stays at its default unless at least one custom option is given.
        if (!this.connectionConfiguration.getCustomOptions().isEmpty()) {
            profile.useCustomConfig = true;
            profile.customConfigOptions.addAll(this.connectionConfiguration.getCustomOptions());
        }
    }

    /**
     * Returns the auth-specific lines that connect appends after the base config. UserPass loads
     * the CA from a raw resource and points at the password file that connect writes later; if the
     * resource cannot be read it returns null, which connect treats as a failure. Certificate
     * inlines the ca, cert and key, adds a crl-verify line, a default route through the VPN
     * gateway and one extra-certs block per extra cert. Any other auth subtype throws.
     */
    private final OpenVpnConfig buildConfig() {
        OpenVpnConfig openVpnConfig;
        if (openVpnAuth instanceof OpenVpnAuth.UserPass) {
            try {
                String ca = new RawStringLoader(appContext, R.raw.vpn_api_ca_app).load();
                openVpnConfig = new OpenVpnConfig();
                ConfigUtils.put(openVpnConfig, "ca", ca);
                openVpnConfig.addLine("auth-user-pass " + passwordFilePath);
                // Lets OpenVPN ask for credentials over the management interface set up in
                // buildBaseConfig.
                openVpnConfig.addLine("management-query-passwords");
                openVpnConfig.addLine("tls-cipher TLS-DHE-RSA-WITH-AES-256-CBC-SHA:DHC-DSS-AES256-SHA:TLS-RSA-WITH-AES-256-CBC-SHA");
            } catch (final IOException e) {
                Logger.LOGGER.warn("Failed to load certificate from disk.");
                openVpnConfig = null;
            }
        } else if (openVpnAuth instanceof OpenVpnAuth.Certificate) {
            openVpnConfig = new OpenVpnConfig();
            ConfigUtils.put(openVpnConfig, "ca", ((OpenVpnAuth.Certificate) openVpnAuth).getCa());
            ConfigUtils.put(openVpnConfig, "cert", ((OpenVpnAuth.Certificate) openVpnAuth).getCert());
            ConfigUtils.put(openVpnConfig, "key", ((OpenVpnAuth.Certificate) openVpnAuth).getKey());
            openVpnConfig.addLine("crl-verify  " + ((OpenVpnAuth.Certificate) openVpnAuth).getCrl());

            openVpnConfig.addLine("route 0.0.0.0 0.0.0.0 vpn_gateway");

            // Each element is cast to String, so a non-String element throws ClassCastException.
            for (final Object cert : ((OpenVpnAuth.Certificate) openVpnAuth).getExtraCerts()) {
                openVpnConfig.addLine("<extra-certs>\n" + (String) cert + "\n</extra-certs>\n");
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return openVpnConfig;
    }

    /**
     * Holds the fixed client directives shared by both auth modes, with only the protocol, the
     * remote host and port, and the cipher taken from connectionConfiguration. management-hold
     * keeps OpenVPN waiting until a client on the Unix socket releases it. additionalConfig is
     * included after all fixed lines.
     */
    private final AdditionalConfig buildBaseConfig() {
        AdditionalConfig openVpnConfig = new OpenVpnConfig();

        openVpnConfig.addLine("client");
        openVpnConfig.addLine("dev tun");
        openVpnConfig.addLine("proto " + connectionConfiguration.getProtocol().getName());
        // Example: host h and port 1194 give the line "remote h 1194".
        openVpnConfig.addLine("remote " + connectionConfiguration.getRemoteHost() + " " + connectionConfiguration.getRemotePort());
        openVpnConfig.addLine("resolv-retry infinite");
        openVpnConfig.addLine("nobind");
        openVpnConfig.addLine("persist-key");
        openVpnConfig.addLine("persist-tun");
        openVpnConfig.addLine("persist-remote-ip");
        openVpnConfig.addLine("remote-cert-tls server");
        openVpnConfig.addLine("comp-lzo");
        openVpnConfig.addLine("verb 3");

        openVpnConfig.addLine("auth SHA256");

        openVpnConfig.addLine("cipher " + connectionConfiguration.getCipher());

        openVpnConfig.addLine("management " + managementSocketPath + " unix");
        openVpnConfig.addLine("management-client");
        openVpnConfig.addLine("management-hold");
        openVpnConfig.addLine("management-query-proxy");

        openVpnConfig.include(additionalConfig);

        return openVpnConfig;
    }

    /**
     * Each extra key is the package name plus a suffix; for package a.b the UUID goes under
     * "a.b.profileUUID". It is built only after the profile is installed, so the UUID and version
     * match the installed one.
     */
    private final Intent buildServiceIntent() {
        final String packageName = appContext.getPackageName();
        final Intent intent = new Intent(appContext, VPNModuleOpenVPNService.class);
        intent.putExtra(packageName + ".profileUUID", profile.getUUID().toString());
        intent.putExtra(packageName + ".profileVersion", profile.version);
        intent.putExtra(packageName + ".ARGV", VPNLaunchHelper.buildOpenvpnArgv(appContext));
        intent.putExtra(packageName + ".nativelib", appContext.getApplicationInfo().nativeLibraryDir);
        intent.putExtra(packageName + ".profile", profile);
        return intent;
    }

    @Override
    public void disconnect() {
        Logger.LOGGER.info("Disconnected is called");

        setListening(false);
        connecting = false;

        if (binder != null) {
            try {
                binder.stopVPN(false);
            }
            catch (RemoteException e) {
                VpnStatus.logException(e);
            }
            ProfileManager.setConnectedVpnProfileDisconnected(appContext);
            // Cleared so that a second disconnect does not stop the VPN again.
            binder = null;
        }

        if (bound) appContext.unbindService(this);
        bound = false;
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(revokedReceiver);

        // A RemoteException from stopVPN is only logged, so teardown still ends with state 0.
        vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
        state = 0;
    }

    @Override
    public void connect() {

        // Registered before any state change. On every early return or failure path the listeners
        // stay registered until disconnect.
        setListening(true);

        Logger.LOGGER.info("THREAD_NAME connect thread " + Thread.currentThread().getName());

        if (networkStateProvider.getNetworkType() == 2) {
            vpnStateManager.updateState(3, R.string.vpn_api_state_no_network);
            state = 3;
            return;
        }
        connecting = true;
        vpnStateManager.updateState(1, R.string.vpn_api_state_get_cert);
        state = 1;
        // Null only on the UserPass path when the CA cannot be loaded; the Certificate path always
        // returns a config.
        final OpenVpnConfig config = this.buildConfig();
        boolean configOK = false;
        if (config != null) {
            state = 1;
            try {
                if (openVpnAuth instanceof OpenVpnAuth.UserPass) {
                    // Username and password go on two lines, so "a" and "b" give "a\nb". The file
                    // is written before the config that refers to it.
                    ConfigFiles.write(((OpenVpnAuth.UserPass) openVpnAuth).getUsername() + '\n' +
                            ((OpenVpnAuth.UserPass) openVpnAuth).getPassword(), passwordFilePath);
                }
                vpnStateManager.updateState(1, R.string.vpn_api_state_get_config);
                state = 1;
                final String baseConfigText = this.buildBaseConfig().build();
                // Base lines come first, then the auth part: the final text is the base text
                // followed by config.build().
                final String configText = baseConfigText + config.build();
                // Only the base part is logged, the rest holds keys and certificates
                Logger.LOGGER.info("Configuration: " + baseConfigText);
                String configFilePath = VPNLaunchHelper.getConfigFilePath(appContext);
                ConfigFiles.write(configText, configFilePath);
                // Only the file writes decide configOK; the bindService result goes to bound and
                // does not change the state.
                configOK = true;
                // This should implicitly call onServiceConnected
                vpnStateManager.updateState(1, R.string.vpn_api_state_connecting);
                Intent intent = new Intent(appContext, VPNModuleOpenVPNService.class);
                intent.setAction("de.blinkt.openvpn.START_SERVICE");

                // BIND_AUTO_CREATE creates the service if needed. Android delivers
                // onServiceConnected later on the main thread.
                bound = appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
                LocalBroadcastManager.getInstance(appContext).registerReceiver(revokedReceiver, new IntentFilter("de.blinkt.openvpn.core.BROADCAST_VPN_WRAPPER"));

            }
            catch (final IOException iOException) {
                Logger.LOGGER.error(iOException, "Failed to write config file.");
            }
        }

        // Reached when the CA could not be loaded or a file write failed; the state resets to
        // disconnected while the listeners stay registered.
        if (!configOK) {
            vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
            state = 0;
        }
    }

    @Override
    public int getState() {
        return state;
    }

    private final ReadWriteProperty listeningDelegate;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

        if (connecting) {

            ProfileManager profileManager = ProfileManager.getInstance(appContext);

            ProfileInstaller.install(profileManager, appContext,
                    profile, profile);

            ProfileManager.setConnectedVpnProfile(appContext, profile);

            // The IBinder is the wrapper interface; the internal service that disconnect uses
            // comes from getService().
            IOpenVPNServiceWrapper openVPNService = IOpenVPNServiceWrapper.Stub.asInterface(binder);
            try {
                this.binder = openVPNService.getService();
                openVPNService.setForegroundNotification(foregroundNotification.getId(), foregroundNotification.getNotification());
            }
            catch (RemoteException e) {
                Logger.LOGGER.error(e);
                vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
                state = 0;
                return;
            }

            Intent intent = buildServiceIntent();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                appContext.startForegroundService(intent);
            else
                appContext.startService(intent);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        Logger.LOGGER.notice("IOpenVPNServiceInternal binding disconnected");
        if (bound) appContext.unbindService(this);
        bound = false;
    }

    private void setListening(boolean value) {
        // Going through the delegate makes every call run ListeningObserver.afterChange;
        // PROPERTIES[0] only supplies the KProperty that setValue requires.
        listeningDelegate.setValue(this, PROPERTIES[0], value);
    }

    /**
     * Property reference for isListening, used only as the KProperty argument of the delegate.
     */
    static final KProperty[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenVpnConnection.class), "isListening", "isListening()Z")
    };
}
