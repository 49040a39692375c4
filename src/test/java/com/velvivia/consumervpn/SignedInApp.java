/*
 * Walks a full sign-in through real activities under Robolectric. The launcher intent opens the
 * splash, which must hand over to login. Submitting the address leads to the privacy screen, and
 * accepting it starts e-mail confirmation. A VIEW intent carrying the code the backend recorded
 * then goes back through the splash, and the constructor asserts that it ends at home. Every hop
 * goes through open or awaitStarted, which poll the source activity's started-intent queue while
 * idling the main looper, so results posted from other threads get delivered.
 */
package com.velvivia.consumervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import app.billing.gateway.BillingGateway;
import app.servers.settings.ServerSettingsRepository;

import backend.BackendServer;

import com.fastervpn.R;
import com.velvivia.consumervpn.data.receivers.StartupReceiver;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosureActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: signs a user in from the launcher, by the e-mailed code, against the stand-in
 * backend, and reaches the app's own gateway and settings the way its receivers get them, from
 * the component.
 */
public final class SignedInApp {
    public final Application app = RuntimeEnvironment.getApplication();

    public SignedInApp(BackendServer backend, String email) throws InterruptedException {
        LoginActivity login = open(launch(launcherIntent()), LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        login.findViewById(R.id.login_submit).performClick();
        // Idling after the click runs the work the submit posted to the main thread before the
        // wait for the next screen starts.
        idle();
        PrivacyDisclosureActivity privacy = open(login, PrivacyDisclosureActivity.class);
        privacy.findViewById(R.id.btn_privacy_disclosure_accept).performClick();
        Intent confirmation = awaitStarted(privacy);
        // Built directly rather than through open, so the class of the confirmation intent is not
        // asserted.
        Robolectric.buildActivity(EmailConfirmationActivity.class, confirmation).setup();
        idle();
        // Combines the deep-link host resource with the code the backend holds for this account;
        // the account must exist in backend.state by now.
        Uri link = Uri.parse("https://" + app.getString(R.string.deeplink_host_email)
                + "/?code=" + backend.state.account(email).pendingCode);
        Activity redeem = open(launch(new Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity.class)),
                EmailConfirmationActivity.class);
        // Any screen other than home after redeeming makes the constructor itself fail.
        assertEquals(HomeActivity.class.getName(), awaitStarted(redeem).getComponent().getClassName());
    }

    /**
     * A fresh VpnReceiver serves only as an injection target; the field the app component fills in
     * is returned.
     */
    public BillingGateway gateway() {
        VpnReceiver receiver = new VpnReceiver();
        ComponentManager.INSTANCE.getAppComponent().inject(receiver);
        return receiver.service;
    }

    public ServerSettingsRepository settings() {
        StartupReceiver receiver = new StartupReceiver();
        ComponentManager.INSTANCE.getAppComponent().inject(receiver);
        return receiver.service;
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Takes the next intent the source started, asserts that it names the expected screen, and
     * then builds that screen from the same intent so it gets the intent's extras and data.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Polls every 20 ms, idling the main looper between tries, and fails after 10 s. The peek
     * leaves the intent queued, so the final get consumes exactly the one found.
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
