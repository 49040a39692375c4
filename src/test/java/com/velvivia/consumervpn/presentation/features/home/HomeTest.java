/*
 * Drives HomeActivity against the backend's server data. setUp starts the backend, signs in,
 * installs TunnelHost, builds home with setup, and settles. Tests switch tabs through the
 * navigation items and wait with host.await, so service starts and looper work keep running while
 * they wait. They read the screen as lists of visible, non-empty texts gathered depth first.
 * connect answers the VPN consent request, and chooseNewYork picks a city from the list and hands
 * the intent that starts back to home. The tall screen set by @Config gives the RecyclerView room
 * to lay out the rows that row and rowTexts search.
 */
package com.velvivia.consumervpn.presentation.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.location.model.CountryServerLocation;
import app.vpn.mapping.cache.ServerListCache;

import backend.BackendServer;

import com.fastervpn.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvivia.consumervpn.SignedInApp;
import com.velvivia.consumervpn.TunnelHost;

import de.blinkt.openvpn.core.VPNLaunchHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Home, signed in with the stand-in backend up: the server list from the backend's data, also when
 * the tab opens before it is fetched, choosing a city and connecting, disconnecting, a country
 * without servers or with all in maintenance, a refresh of the list, and a protocol and port chosen
 * in the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class HomeTest {
    private BackendServer backend;
    private SignedInApp app;
    private TunnelHost host;
    /**
     * Replaced in the fetch-timing test by a home built after the servers route is overridden.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(8787);
        app = new SignedInApp(backend, "home@example.com");
        host = TunnelHost.install();
        // Built with an explicit intent; settle then runs its start-up work and any service starts
        // it requested.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app.app, HomeActivity.class)).setup();
        host.settle();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void listsTheLocationsOfTheServersData() throws Exception {
        openTab(R.id.action_servers);
        // Waits for the list to arrive before asserting its exact contents.
        assertTrue(host.await(() -> rowTexts().contains("Germany")));
        // After the fastest-location row, each country row contributes its name and then the
        // number it shows, in row order.
        assertEquals(List.of("Fastest location", "Germany", "1", "India", "1", "Japan", "0", "United States", "3"),
                rowTexts());

        // Expanding the United States row adds its three city rows after it.
        row("United States").findViewById(R.id.citiesButton).performClick();

        assertTrue(host.await(() -> rowTexts().contains("New York")));
        assertEquals(List.of("Fastest location", "Germany", "1", "India", "1", "Japan", "0", "United States", "3",
                "New York", "Los Angeles", "Indianapolis"), rowTexts());
    }

    @Test
    public void theServersTabOpenedWhileHomeFetchesTheListShowsItOnceFetched() throws Exception {
        // A new process keeps no list yet; the backend holds its answer until the tab is open.
        ServerListCache.INSTANCE.clear();
        // The route handler blocks on this latch on the server's thread, so the fetch started by
        // the new home is still pending when the tab appears.
        CountDownLatch tabOpen = new CountDownLatch(1);
        // The answer reuses the servers array from the stub file, read relative to the working
        // directory.
        JsonObject servers = new JsonObject();
        servers.add("servers", JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/servers.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().get("servers"));
        // Overrides the answer for any vpn/servers/ path; an interrupt while waiting surfaces as
        // an IOException from the handler.
        backend.route("GET", "vpn/servers/*", request -> {
            try {
                tabOpen.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return BackendServer.Response.ok(servers.toString());
        });
        // This second home replaces the one from setUp, so its fetch goes through the blocking
        // route.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app.app, HomeActivity.class)).setup();

        openTab(R.id.action_servers);
        // Released only after openTab has settled, so the list must update when the late answer
        // lands.
        tabOpen.countDown();

        assertTrue(host.await(() -> rowTexts().contains("Germany")));
    }

    @Test
    public void choosingACityAndConnectingShowsThatLocationItsIpAndLoad() throws Exception {
        chooseNewYork();
        assertTrue(texts().contains("Location: New York, United States"));

        connect();
        // Checked straight after consent, before any settle, so the connecting text must already
        // be showing.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.text_view_connecting_text).getVisibility());

        // Each awaitTexts waits up to 10 s for all of the listed texts together.
        awaitTexts("Connected", "Connected to New York, United States");
        awaitTexts("IP: 192.0.2.55");
        assertTrue(texts().contains("New York US"));
        // The pattern accepts two server addresses, ending in 11 or 12; on failure the message
        // lists every text on screen.
        assertTrue(texts().toString(), texts().stream().anyMatch(text -> text.matches("Server 198\\.51\\.100\\.1[12]")));
        assertEquals(View.GONE, home.get().findViewById(R.id.text_view_connecting_text).getVisibility());
    }

    @Test
    public void disconnectingReturnsToDisconnected() throws Exception {
        chooseNewYork();
        connect();
        awaitTexts("Connected");

        home.get().findViewById(R.id.button_disconnect).performClick();

        awaitTexts("Disconnected");
        // Time for a late answer about the closed tunnel to show, had one been asked for.
        Thread.sleep(500);
        // Settling after the pause delivers any answer that arrived in the meantime, so the
        // assertion below would see it.
        host.settle();
        assertTrue(texts().toString(), texts().stream().noneMatch(text -> text.startsWith("Connected to ") || text.startsWith("Server ")));
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.button_connect).getVisibility());
    }

    @Test
    public void aCountryWithoutServersShowsTheNoServersError() throws Exception {
        // The selection is saved straight through the repository; opening the connection tab then
        // shows it.
        app.settings().selectServer(new CountryServerLocation("France", "FR")).blockingAwait();
        openTab(R.id.action_connection);
        awaitTexts("Location: France");

        connect();

        // A country without servers must fail with this message and leave the state at
        // Disconnected.
        awaitTexts("Unable to connect, no servers found for selection");
        assertTrue(texts().contains("Disconnected"));

        // India's only server is in maintenance; the city Indianapolis is in another country.
        app.settings().selectServer(new CountryServerLocation("India", "IN")).blockingAwait();
        // Leaving and reopening the connection tab lets it show the selection saved in the
        // meantime.
        openTab(R.id.action_servers);
        openTab(R.id.action_connection);
        awaitTexts("Location: India");

        connect();

        awaitTexts("Unable to connect, no servers found for selection");
        assertTrue(texts().contains("Disconnected"));
    }

    @Test
    public void aRefreshFetchesTheListAgain() throws Exception {
        openTab(R.id.action_servers);
        assertTrue(host.await(() -> rowTexts().contains("Germany")));
        // With the backend stopped and nulled, tearDown skips a second stop and the refresh can
        // only fail.
        backend.stop();
        backend = null;

        home.get().findViewById(R.id.button_refresh).performClick();

        awaitTexts("The server list could not be loaded.");
    }

    @Test
    public void aProtocolAndPortChosenInSettingsAreTheOnesTheNextConnectUses() throws Exception {
        openTab(R.id.action_settings);
        PreferenceFragmentCompat hub = (PreferenceFragmentCompat) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        ListPreference protocol = hub.findPreference("hub_protocol");
        ListPreference port = hub.findPreference("hub_port");
        // TCP on port 443 is what the hub first shows for this account.
        assertTrue(host.await(() -> "TCP".equals(protocol.getValue()) && "443".equals(port.getValue())));

        // callChangeListener runs the app's listener as a user's choice would, but it does not set
        // the value itself; the value changes only through the app, hence the wait.
        protocol.callChangeListener("UDP");
        assertTrue(host.await(() -> "UDP".equals(protocol.getValue())));
        // After UDP is chosen, the port choices must be exactly 1194 and 53, in that order.
        assertEquals(List.of("1194", "53"), List.of(port.getEntryValues()).stream().map(String::valueOf)
                .collect(java.util.stream.Collectors.toList()));
        port.callChangeListener("53");
        assertTrue(host.await(() -> "53".equals(port.getValue())));

        openTab(R.id.action_connection);
        connect();
        awaitTexts("Connected");
        // Reads the config file the tunnel was launched with, which must carry the protocol and
        // port chosen above.
        String config = new String(Files.readAllBytes(Paths.get(VPNLaunchHelper.getConfigFilePath(app.app))),
                StandardCharsets.UTF_8);
        assertTrue(config, config.contains("proto udp"));
        // (?s) lets .* span lines, so a remote line with any host and port 53 matches anywhere in
        // the file.
        assertTrue(config, config.matches("(?s).*remote \\S+ 53\\b.*"));
    }

    private void chooseNewYork() throws InterruptedException {
        openTab(R.id.action_servers);
        assertTrue(host.await(() -> rowTexts().contains("United States")));
        row("United States").findViewById(R.id.citiesButton).performClick();
        assertTrue(host.await(() -> rowTexts().contains("New York")));

        // Tapping a city starts an activity rather than changing the screen in place; that intent
        // is handed back to home through newIntent.
        row("New York").performClick();

        assertTrue(host.await(() -> shadowOf(home.get()).peekNextStartedActivity() != null));
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        awaitTexts("Location: New York, United States");
    }

    /** Taps Connect and, when Android asks, allows the app's VPN as the user would. */
    private void connect() {
        // The click asks for VPN consent through startActivityForResult, and RESULT_OK is returned
        // as if the user allowed it.
        home.get().findViewById(R.id.button_connect).performClick();
        Intent consent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // prepare answers null from here on, so the app finds consent granted when it handles the
        // result.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(home.get()).receiveResult(consent, Activity.RESULT_OK, null);
    }

    private void awaitTexts(String... expected) throws InterruptedException {
        // On timeout the error names the expected texts alongside everything visible.
        if (!host.await(() -> texts().containsAll(List.of(expected)))) {
            throw new AssertionError("expected " + List.of(expected) + " on screen, shows " + texts());
        }
    }

    private void openTab(int id) {
        home.get().findViewById(id).performClick();
        // Settling after the click lets the tab's fragment appear and its work run.
        host.settle();
    }

    private RecyclerView list() {
        // Returns null when the servers tab is not showing; rowTexts handles that case.
        return home.get().findViewById(R.id.fragment_servers_list_recycler);
    }

    /** The row of the list that shows the text. */
    private View row(String text) {
        // Only laid-out children are searched, so a row off screen is never found.
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> found = new ArrayList<>();
            collect(list.getChildAt(i), found);
            if (found.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private List<String> rowTexts() {
        List<String> found = new ArrayList<>();
        RecyclerView list = list();
        if (list != null) {
            collect(list, found);
        }
        return found;
    }

    private List<String> texts() {
        List<String> found = new ArrayList<>();
        collect(home.get().getWindow().getDecorView(), found);
        return found;
    }

    /**
     * A hidden view prunes its subtree and empty texts are skipped; texts are gathered depth first
     * in child order.
     */
    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
