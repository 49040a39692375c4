/*
 * Checks which screen SplashActivity starts for each stored sign-in state and incoming intent, and
 * that its manifest entry keeps no history. storeCredentials writes credentials through the same
 * StorageModule providers the app builds its store from. route builds the splash and returns the
 * first intent it starts. No backend is started for these tests.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import app.model.ConfirmationStatus;
import app.model.Credentials;

import com.google.gson.Gson;
import com.velvivia.consumervpn.presentation.di2.StorageModule;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash screen's routes, through the application's own component: signed out, waiting for
 * the e-mailed code, signed in, and opened from a sign-in link; and Back leaves the app, not
 * returning to the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {

    @Test
    public void signedOutGoesToSignIn() throws Exception {
        // Nothing is stored: each Robolectric test gets a fresh application with empty
        // preferences.
        assertEquals(LoginActivity.class.getName(), route(new Intent()).getComponent().getClassName());
    }

    @Test
    public void pendingConfirmationGoesToConfirmationWithoutCode() throws Exception {
        storeCredentials(ConfirmationStatus.WAITING_CONFIRMATION);
        Intent next = route(new Intent());
        assertEquals(EmailConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // With no link there is no code, so the extra is absent rather than empty.
        assertFalse(next.hasExtra("EXTRA_LINK_CONFIRMATION_CODE"));
    }

    @Test
    public void signedInGoesHome() throws Exception {
        storeCredentials(ConfirmationStatus.CONFIRMED);
        assertEquals(HomeActivity.class.getName(), route(new Intent()).getComponent().getClassName());
    }

    @Test
    public void signInLinkGoesToConfirmationWithItsCode() throws Exception {
        // The code travels as the link's code query parameter and must arrive as the
        // EXTRA_LINK_CONFIRMATION_CODE extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://email.localhost/confirm?code=731904"));
        Intent next = route(link);
        assertEquals(EmailConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("731904", next.getStringExtra("EXTRA_LINK_CONFIRMATION_CODE"));
    }

    @Test
    public void theSplashKeepsNoHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo splash = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class), 0);
        // With FLAG_NO_HISTORY the splash leaves the back stack once another screen covers it, so
        // Back from that screen exits the app.
        assertTrue((splash.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
    }

    /** Starts the splash and waits (the sign-in state is read off the main thread) for its next screen. */
    private static Intent route(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Up to 500 rounds of 10 ms, about five seconds; each drains the main looper, then checks
        // for a started screen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the splash opened no screen");
    }

    /** Stores credentials the way the app's own credentials store keeps them. */
    private static void storeCredentials(ConfirmationStatus status) {
        Application app = RuntimeEnvironment.getApplication();
        StorageModule storage = new StorageModule();
        // blockingAwait returns only once the save completes, so the splash built next reads the
        // stored status.
        storage.provideCredentialsStore(app, storage.provideCredentialsSharedPreferences(app), new Gson())
                .saveCredentials(new Credentials("user@example.com", "user", "secret", null, status))
                .blockingAwait();
    }
}
