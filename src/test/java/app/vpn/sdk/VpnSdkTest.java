/*
 * Robolectric tests of the VPN SDK as AppModule builds it, each run against a local BackendServer
 * holding one account. They cover session expiry and refresh, an error that persists after a
 * refresh, a wrong password, and connecting to a pop followed by disconnecting. To force expiry,
 * the tests write directly into the SDK's SharedPreferences.
 */
package app.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import app.auth.error.GenericApiException;
import app.auth.error.ServerErrorConverter;
import app.billing.RxConvertersKt;
import app.vpn.core.sdk.model.ConnectionConfiguration;
import app.vpn.core.sdk.model.VpnConnectionInfo;
import app.vpn.core.sdk.model.VpnNotification;
import app.vpn.core.sdk.model.VpnPop;
import app.vpn.core.sdk.model.VpnProtocol;

import backend.BackendServer;
import backend.BackendState;

import com.google.gson.JsonObject;
import com.velvivia.consumervpn.TunnelHost;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.di2.AppModule;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The VPN SDK as the app's component gets it (AppModule), against the stand-in backend: its
 * session rules and the load balancer's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnSdkTest {
    private BackendServer backend;
    private VpnSdk sdk;

    @Before
    public void setUp() throws Exception {
        // The backend starts before the SDK is built and is stopped after each test, so the next
        // test can bind the same port again.
        backend = BackendServer.start(8787);
        // Sets the credentials that the tests sign in with on the backend's account state.
        BackendState.Account account = backend.state.account("user@example.com");
        account.username = "user1";
        account.password = "secret1";
        sdk = new AppModule((ConsumerApplication) RuntimeEnvironment.getApplication()).analytics();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anExpiredSessionIsRefreshedAndARefusedRefreshSignsInAgain() {
        RxConvertersKt.toSingle(sdk.signIn("user1", "secret1")).blockingGet();
        String signedIn = sdk.getAuthenticationInfo().getAccessToken();
        // The preferences file holding the session keys the test overwrites.
        SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("vpn_sdk", Context.MODE_PRIVATE);

        // An expiry of 0 makes the stored access token already expired, so isLoggedIn turns false
        // and login must refresh it, which yields a new token. commit() writes synchronously,
        // before the SDK reads the file.
        store.edit().putLong("vpn:auth:access_expire_epoch", 0L).commit();
        assertFalse(sdk.isLoggedIn());
        RxConvertersKt.toSingle(sdk.login("user1", "secret1")).blockingGet();
        String refreshed = sdk.getAuthenticationInfo().getAccessToken();
        assertTrue(sdk.isLoggedIn());
        assertNotEquals(signedIn, refreshed);

        // With an expired token and an unknown refresh token, the refresh is refused. Login still
        // ends signed in, with yet another token.
        store.edit().putLong("vpn:auth:access_expire_epoch", 0L).putString("vpn:auth:refresh_token", "unknown").commit();
        RxConvertersKt.toSingle(sdk.login("user1", "secret1")).blockingGet();
        assertTrue(sdk.isLoggedIn());
        assertNotEquals(refreshed, sdk.getAuthenticationInfo().getAccessToken());
    }

    @Test
    public void aCallStillRefusedAfterARefreshGivesItsError() throws Exception {
        RxConvertersKt.toSingle(sdk.signIn("user1", "secret1")).blockingGet();
        JsonObject refused = new JsonObject();
        refused.addProperty("code", 1001);
        refused.addProperty("message", "Unauthorized");
        // Every GET under vpn/servers/ now answers 401 with this body, so the request stays
        // refused even after the SDK refreshes. The error must surface as
        // ServerUnauthorizedException within 10 seconds.
        backend.route("GET", "vpn/servers/*", request -> BackendServer.Response.error(401, refused));

        RxConvertersKt.toSingle(sdk.updateCountries()).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(ServerErrorConverter.ServerUnauthorizedException.class);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // test().await() waits for the failure. The message must match the backend's text, and no
        // session may remain afterwards.
        RxConvertersKt.toSingle(sdk.signIn("user1", "wrong")).test().await()
                .assertError(error -> error instanceof GenericApiException
                        && "Wrong user name or password".equals(error.getMessage()));
        assertFalse(sdk.isLoggedIn());
    }

    @Test
    public void connectingToAPopPicksItsLeastLoadedServerOutOfMaintenance() throws Exception {
        TunnelHost host = TunnelHost.install();
        // The user has allowed the app's VPN; unbinding does not call onServiceDisconnected, as on
        // Android.
        ShadowVpnService.setPrepareResult(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        RxConvertersKt.toSingle(sdk.signIn("user1", "secret1")).blockingGet();
        // The pop is fetched for country US and city New York after signing in.
        VpnPop pop = RxConvertersKt.toSingle(sdk.getPop("US", "New York")).blockingGet();
        Notification notification = new Notification();
        // The configuration reuses the VPN credentials the SDK got at sign-in and asks for UDP.
        ConnectionConfiguration configuration = new ConnectionConfiguration.Builder(
                sdk.getVpnCredentials().getUsername(), sdk.getVpnCredentials().getPassword())
                .setVpnProtocol(VpnProtocol.PROTOCOL_UDP)
                .build();
        // The tunnel is driven from a worker thread while the main looper runs, as in the app.
        RxConvertersKt.toSingle(sdk.connectToPop(pop, new VpnNotification(notification, 1),
                new VpnNotification(notification, 2), configuration)).test();
        // Polls through the host until the tunnel reports state 2, connected.
        assertTrue(host.await(() -> sdk.getTunnelState() == 2));

        VpnConnectionInfo info = sdk.getVpnConnectionInfo();
        // These values identify the server the test expects the SDK to pick; per the test's name,
        // that is the pop's least-loaded server outside maintenance.
        assertEquals("us-nyc-01", info.getName());
        assertEquals("198.51.100.11", info.getIp());
        assertEquals("New York", info.getCity());

        RxConvertersKt.toSingle(sdk.disconnect()).test();
        // Disconnecting must bring the tunnel back to state 0.
        assertTrue(host.await(() -> sdk.getTunnelState() == 0));
    }
}
