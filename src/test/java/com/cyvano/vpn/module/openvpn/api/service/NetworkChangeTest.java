/*
 * Robolectric tests of network moves during a tunnel. Two of them drive the whole app through a
 * signed-in gateway and watch its statuses, while the third calls VpnNetworkChangeHandler directly
 * with a recording delegate. Each test starts a local backend, signs in, installs TunnelHost and
 * selects New York before connecting.
 */
package com.cyvano.vpn.module.openvpn.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.location.model.CityAndCountryServerLocation;
import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.ConnectionStatus;
import app.servers.settings.ServerSettingsRepository;

import backend.BackendServer;

import com.cyvano.vpn.module.openvpn.api.service.support.NetworkStateDelegate;
import com.cyvano.vpn.module.openvpn.api.service.support.VpnNetworkChangeHandler;
import com.velvivia.consumervpn.SignedInApp;
import com.velvivia.consumervpn.TunnelHost;

import de.blinkt.openvpn.core.OpenVpnProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A move to another network while connected: the tunnel reconnects when the user set
 * "reconnect", and otherwise it does not.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private BackendServer backend;
    private SignedInApp app;
    private TunnelHost host;
    /**
     * Statuses may arrive on other threads while the test thread reads them, hence a copy-on-write
     * list.
     */
    private final List<ConnectionStatus> statuses = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(8787);
        app = new SignedInApp(backend, "roaming@example.com");
        host = TunnelHost.install();
        app.settings().selectServer(new CityAndCountryServerLocation("New York", "United States", "US")).blockingAwait();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aNetworkChangeReconnectsWhenReconnectIsSet() throws Exception {
        connectWithReconnect(true);

        moveToWifi();

        // A reconnect shows up as CONNECTING after the move, with CONNECTED as the latest status.
        assertTrue(host.await(() -> statuses.contains(ConnectionStatus.CONNECTING)
                && statuses.get(statuses.size() - 1) == ConnectionStatus.CONNECTED));
    }

    @Test
    public void aNetworkChangeDoesNotReconnectWhenReconnectIsOff() throws Exception {
        connectWithReconnect(false);

        moveToWifi();

        // The tunnel must drop to DISCONNECTED. Because the statuses were cleared after the first
        // connect, no CONNECTING may follow.
        assertTrue(host.await(() -> statuses.contains(ConnectionStatus.DISCONNECTED)));
        assertFalse(statuses.contains(ConnectionStatus.CONNECTING));
    }

    @Test
    public void aNetworkChangeStopsTheTunnelOnlyWhenStopOnChangeIsSet() {
        // With stopOnChange, the move leads to exactly one disconnect and no restart; without it,
        // the delegate is not called at all.
        assertEquals(List.of("disconnect"), callsAfterAMoveWith(true));
        assertEquals(List.of(), callsAfterAMoveWith(false));
    }

    private List<String> callsAfterAMoveWith(boolean stopOnChange) {
        List<String> calls = new ArrayList<>();
        // The delegate records calls by name instead of acting on them, and the process gets no
        // arguments.
        VpnNetworkChangeHandler handler = new VpnNetworkChangeHandler(new OpenVpnProcess(new String[0]),
                new NetworkStateDelegate() {
                    @Override
                    public void restartConnection() {
                        calls.add("restart");
                    }

                    @Override
                    public void disconnect(DisconnectReason reason) {
                        calls.add("disconnect");
                    }
                }, false, stopOnChange);
        // Starts on connected mobile and reports it, so the second call, after the move to Wi-Fi,
        // sees a change of network type.
        shadowOf(app.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        handler.networkStateChange(app.app);
        moveToWifi();
        handler.networkStateChange(app.app);
        return calls;
    }

    private void connectWithReconnect(boolean reconnect) throws Exception {
        ServerSettingsRepository settings = app.settings();
        ConnectionProtocol current = settings.observeGeneralSettings().blockingGet();
        // Rewrites the general settings, keeping protocol, port, scramble and start-on-boot as
        // they are and changing only the reconnect flag.
        settings.saveGeneralSettings(new ConnectionProtocol(current.getProtocol(), current.getPort(),
                current.isScrambleOn(), reconnect, current.getStartWhenDeviceOn())).blockingAwait();
        // Subscribes to statuses before starting, so none from the start is missed.
        app.gateway().observeConnection().subscribe(statuses::add);
        app.gateway().startConnection().subscribe();
        assertTrue(host.await(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1) == ConnectionStatus.CONNECTED));
        // Clearing the list after CONNECTED leaves only the statuses caused by what follows.
        statuses.clear();
    }

    private void moveToWifi() {
        ConnectivityManager connectivity = app.app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast makes listeners for connectivity changes read the new Wi-Fi state.
        app.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
