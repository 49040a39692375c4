/*
 * Tests logout from the settings hub of a signed-in home. The bottom navigation selects settings,
 * and the hub's logout preference shows LogoutDialogFragment. Nothing may start until its positive
 * button is pressed, after which login must open. A fresh splash built from the launcher intent
 * must then also route to login, which shows the sign-out outlasts the open activity. awaitStarted
 * and idle work like SignedInApp's private helpers.
 */
package com.velvivia.consumervpn.presentation.common.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.fastervpn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvivia.consumervpn.SignedInApp;
import com.velvivia.consumervpn.presentation.common.hub.HubFragment;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging out from the settings hub: the dialog asks first; confirming clears the account and
 * shows sign-in, and the next start goes to sign-in too.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private BackendServer backend;
    private SignedInApp signedIn;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(8787);
        signedIn = new SignedInApp(backend, "leaver@example.com");
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void logoutAsksThenClearsTheAccountAndShowsSignIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_settings);
        idle();
        HubFragment hub = (HubFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // The preference is found by its key; clicking it only shows the dialog.
        hub.findPreference("hub_logout").performClick();
        idle();

        // The dialog is looked up by the fragment's own tag, so it must be shown under that tag.
        LogoutDialogFragment dialog = (LogoutDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(LogoutDialogFragment.Companion.getTag());
        // Nothing has been started before confirming, which shows the dialog asks first.
        assertNull(shadowOf(home).peekNextStartedActivity());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
        Intent launcher = signedIn.app.getPackageManager().getLaunchIntentForPackage(signedIn.app.getPackageName());
        // A new launch through the splash must also end at login, so the cleared account holds
        // beyond the current activity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    /**
     * Polls every 20 ms, idling the main looper, and fails after 10 s. The peek leaves the intent
     * queued until the final get consumes it.
     */
    private static Intent awaitStarted(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(from).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        return shadowOf(from).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
