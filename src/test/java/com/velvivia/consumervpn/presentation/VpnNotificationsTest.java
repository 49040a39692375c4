/*
 * Exercises the VPN notifications end to end. setUp starts the backend, signs in through
 * SignedInApp, installs TunnelHost, selects Frankfurt and starts a connection through the gateway,
 * so every test begins while a connection is under way. Each test polls with host.await, which
 * keeps delivering service starts, and reads posted notifications from Robolectric's shadow
 * manager by id. status asks the gateway for the connection status afresh on each call.
 */
package com.velvivia.consumervpn.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import app.location.model.CityAndCountryServerLocation;
import app.model.ConnectionStatus;

import backend.BackendServer;

import com.fastervpn.R;
import com.velvivia.consumervpn.SignedInApp;
import com.velvivia.consumervpn.TunnelHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The VPN notifications, signed in from the launcher with the stand-in backend up: the status
 * notification while connected, its Disconnect action, and the notice of a revoked VPN permission.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnNotificationsTest {
    /**
     * The tests find notifications only by these ids, so they must match the ids the app posts
     * under.
     */
    private static final int STATUS_ID = 3399;
    private static final int REVOKED_ID = 9933;

    private BackendServer backend;
    private SignedInApp app;
    private TunnelHost host;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(8787);
        app = new SignedInApp(backend, "tunnel@example.com");
        // The service host is installed before the connection below is requested, so the starts
        // that connecting asks for have somewhere to go.
        host = TunnelHost.install();
        notifications = shadowOf(app.app.getSystemService(NotificationManager.class));
        app.settings().selectServer(new CityAndCountryServerLocation("Frankfurt", "Germany", "DE")).blockingAwait();
        // Subscribed without waiting; the await loops in each test drive the connection forward.
        app.gateway().startConnection().subscribe();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void connectingPostsTheStatusNotificationWithTheLocation() throws Exception {
        String title = app.app.getString(R.string.notification_vpn_connected_title, "Frankfurt", "Germany");
        // The expected title is formatted from the resource with city and country, as the app is
        // expected to format it.
        assertTrue(host.await(() -> title.equals(titleOf(STATUS_ID))));
        // The channel the notification names must exist, which Android requires from API 26 on for
        // a notification to be shown.
        String channel = notifications.getNotification(STATUS_ID).getChannelId();
        assertNotNull(app.app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
    }

    @Test
    public void itsDisconnectActionDisconnectsAndClearsIt() throws Exception {
        // Waits until the connecting title has been replaced, so actions[0] is read from the
        // connected notification.
        assertTrue(host.await(() -> status() == ConnectionStatus.CONNECTED && titleOf(STATUS_ID) != null
                && !titleOf(STATUS_ID).equals(app.app.getString(R.string.notification_vpn_connecting))));
        Notification.Action disconnect = notifications.getNotification(STATUS_ID).actions[0];
        assertEquals(app.app.getString(R.string.notification_vpn_action_disconnect), disconnect.title.toString());

        // Sends the action's PendingIntent as a tap would; the await below settles the work it
        // causes.
        disconnect.actionIntent.send();

        assertTrue(host.await(() -> status() == ConnectionStatus.DISCONNECTED
                && notifications.getNotification(STATUS_ID) == null));
    }

    @Test
    public void aRevokeShowsThePermissionRevokedNotification() throws Exception {
        assertTrue(host.await(() -> status() == ConnectionStatus.CONNECTED));

        // Calls onRevoke directly, as the system does when it revokes the VPN permission.
        host.service().onRevoke();

        String text = app.app.getString(R.string.notification_vpn_permission_revoked);
        // String.valueOf turns a missing text extra into the string "null", so the comparison
        // fails instead of throwing.
        assertTrue(host.await(() -> notifications.getNotification(REVOKED_ID) != null
                && text.equals(String.valueOf(notifications.getNotification(REVOKED_ID).extras
                        .getCharSequence(Notification.EXTRA_TEXT)))
                && status() == ConnectionStatus.DISCONNECTED));
    }

    private ConnectionStatus status() {
        return app.gateway().getConnectionStatus().blockingGet();
    }

    /**
     * Returns null when nothing is posted under the id; otherwise returns the title extra as a
     * string.
     */
    private String titleOf(int id) {
        Notification notification = notifications.getNotification(id);
        return notification == null ? null
                : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
