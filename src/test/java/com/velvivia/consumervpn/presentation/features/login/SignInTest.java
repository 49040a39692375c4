/*
 * Drives sign-in screen by screen under Robolectric against a BackendServer on port 8787, started
 * before and stopped after every test, with a second server on 8788 started only by the mirror
 * tests. Each path enters through launch, which builds SplashActivity from an intent. open and
 * awaitStarted then follow the app by reading the next started intent off the current activity's
 * shadow and building that screen from it. The app's answers arrive asynchronously, so awaitTrue
 * polls while draining the main looper. Assertions read the server's state directly, such as an
 * account's pending code.
 */
package com.velvivia.consumervpn.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in by e-mailed link, from the launcher through the app's component to the stand-in
 * backend: request a code, redeem it by deeplink, a wrong code, an empty e-mail, deleting the
 * pending e-mail, a restart once signed in, and the backend's mirror (api_mirror_urls, the
 * stand-in on 8788), asked only when the backend is down or fails with a code that is not
 * breaking.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The server keys accounts by the lower-cased address, so this constant must stay lower-case
     * for backend.state.account(EMAIL) to find the account the app created.
     */
    private static final String EMAIL = "reader@example.com";

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Tests that need this server down or failing call stop or reroute iap/create themselves
        // after this.
        backend = BackendServer.start(8787);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailAndAcceptSendsACode() throws Exception {
        EmailConfirmationActivity confirmation = requestLink();

        // Read with no wait: the test relies on the code being recorded by the time requestLink
        // has the confirmation screen.
        assertNotNull(backend.state.account(EMAIL).pendingCode);
        TextView header = confirmation.findViewById(R.id.txt_email_confirmation_title);
        // The header may fill in after the screen is built, so it is polled rather than read once.
        awaitTrue(() -> header.getText().toString().contains(EMAIL));
    }

    @Test
    public void deeplinkWithTheCodeSignsInAndOpensHome() throws Exception {
        requestLink();

        // The code is read back from the server, as a user would read it from the e-mail.
        Activity confirmation = openDeeplink(backend.state.account(EMAIL).pendingCode);

        assertEquals(HomeActivity.class.getName(), awaitStarted(confirmation).getComponent().getClassName());
        // Redeeming clears the pending code, so null shows the server accepted this exact code.
        assertNull(backend.state.account(EMAIL).pendingCode);
    }

    @Test
    public void wrongCodeShowsTheInvalidCodeMessage() throws Exception {
        requestLink();

        // The prefix makes a code no account holds, so redeem answers 400 with error code 1003,
        // AuthRoutes.INVALID_CODE, which the app puts into the toast below.
        Activity confirmation = openDeeplink("not-" + backend.state.account(EMAIL).pendingCode);

        String expected = app.getString(R.string.magic_link_error_label_redemption, 1003);
        awaitTrue(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirmation).peekNextStartedActivity());
    }

    @Test
    public void backendDownTheMirrorSendsTheCode() throws Exception {
        // Stopped before any request, so the server on 8787 is unreachable when the app asks for a
        // code.
        backend.stop();
        assertTheMirrorSendsTheCode();
    }

    @Test
    public void backendFailingTheMirrorSendsTheCode() throws Exception {
        // 500 is not a breaking code: the answer is dropped and the mirror asked.
        backend.route("POST", "iap/create", request -> BackendServer.Response.error(500, "{}"));
        assertTheMirrorSendsTheCode();
    }

    /**
     * The mirror lives only for this request; finally stops it even when an assertion fails,
     * leaving 8788 free for later tests.
     */
    private void assertTheMirrorSendsTheCode() throws Exception {
        BackendServer mirror = BackendServer.start(8788);
        try {
            requestLink();

            assertNotNull(mirror.state.account(EMAIL).pendingCode);
        } finally {
            mirror.stop();
        }
    }

    @Test
    public void backendUpTheMirrorIsNotAskedEvenOnABreakingCode() throws Exception {
        BackendServer mirror = BackendServer.start(8788);
        try {
            requestLink();
            assertNotNull(backend.state.account(EMAIL).pendingCode);
            // After a good answer from 8787 the mirror has received no request at all.
            assertTrue(mirror.state.accounts.isEmpty());

            // The backend answers this code with 400, a breaking code; the mirror would accept it.
            mirror.state.account(EMAIL).pendingCode = "mirror-code";
            openDeeplink("mirror-code");

            String expected = app.getString(R.string.magic_link_error_label_redemption, 1003);
            awaitTrue(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // Still set, so the mirror got no redeem call; a redeem there would have cleared it.
            assertEquals("mirror-code", mirror.state.account(EMAIL).pendingCode);
        } finally {
            mirror.stop();
        }
    }

    @Test
    public void emptyEmailIsRefused() throws Exception {
        LoginActivity login = open(launch(launcherIntent()), LoginActivity.class);

        // Submitted with the e-mail field left empty.
        login.findViewById(R.id.login_submit).performClick();
        idle();

        // The refusal is the field error, with no next screen opened.
        assertNotNull(((EditText) login.findViewById(R.id.login_email)).getError());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(backend.state.accounts.isEmpty());
    }

    @Test
    public void deletingThePendingEmailReturnsToSignIn() throws Exception {
        EmailConfirmationActivity confirmation = requestLink();

        confirmation.findViewById(R.id.btn_delete_email).performClick();

        assertEquals(LoginActivity.class.getName(), awaitStarted(confirmation).getComponent().getClassName());
        // A fresh launch also reaches LoginActivity, so the deletion outlasts the confirmation
        // screen.
        assertEquals(LoginActivity.class.getName(), awaitStarted(launch(launcherIntent())).getComponent().getClassName());
    }

    @Test
    public void restartWithStoredCredentialsGoesStraightHome() throws Exception {
        requestLink();
        // Waiting for the screen after the deeplink lets sign-in finish before the relaunch.
        awaitStarted(openDeeplink(backend.state.account(EMAIL).pendingCode));

        Activity splash = launch(launcherIntent());

        assertEquals(HomeActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    /** From the launcher: sign-in with the e-mail, accept the disclosure, wait for the confirmation screen. */
    private EmailConfirmationActivity requestLink() throws Exception {
        LoginActivity login = open(launch(launcherIntent()), LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText(EMAIL);
        login.findViewById(R.id.login_submit).performClick();
        idle();
        PrivacyDisclosureActivity privacy = open(login, PrivacyDisclosureActivity.class);
        privacy.findViewById(R.id.btn_privacy_disclosure_accept).performClick();
        Intent next = awaitStarted(privacy);
        assertEquals(EmailConfirmationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EmailConfirmationActivity.class, next).setup().get();
    }

    /** Opens a link from the e-mail with the code, as Android would, and the screen it leads to. */
    private Activity openDeeplink(String code) throws InterruptedException {
        Uri link = Uri.parse("https://" + app.getString(R.string.deeplink_host_email) + "/?code=" + code);
        // setClass delivers the link straight to SplashActivity instead of resolving it; open then
        // asserts the splash forwards it to EmailConfirmationActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity.class);
        return open(launch(view), EmailConfirmationActivity.class);
    }

    private Intent launcherIntent() {
        // The package's own launcher intent; launch builds SplashActivity with it whatever
        // activity it names.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Robolectric only records startActivity, so each next screen is built here from the recorded
     * intent after checking its class.
     */
    private <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    private Intent awaitStarted(Activity from) throws InterruptedException {
        // peek leaves the intent queued while polling; get then removes it, so a later call on the
        // same activity waits for a newer screen.
        awaitTrue(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void awaitTrue(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first; after ten seconds the loop fails with "timed out",
        // otherwise it sleeps 20 ms and drains the main looper so posted results are delivered.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
