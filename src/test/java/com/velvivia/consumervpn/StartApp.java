/*
 * Runs the app's launch path and prints where it lands. A backend runs on 8787 for the length of
 * the test. The test resolves the launcher intent, builds each activity the intents name, and
 * follows whatever intent each one starts next, for at most five screens. nextScreen polls for
 * that intent while idling the main looper, and print walks the last screen's view tree.
 */
package com.velvivia.consumervpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the manifest's launcher activity in Robolectric as Android
 * would, follows the screens it opens, and prints the one it reaches with its visible texts. The
 * stand-in backend runs on 8787 (the app's api_base_url) meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(8787);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With no launcher activity, the test prints a note and passes instead of failing.
        if (intent == null) {
            System.out.println("START: the manifest declares no launcher activity yet");
            return;
        }
        Activity activity = null;
        // The cap of five stops a cycle of screens. The loop also ends when a screen starts
        // nothing in time, which leaves activity holding the last screen built.
        for (int hops = 0; intent != null && hops < 5; hops++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("START: opened " + screen.getName());
            intent = nextScreen(activity);
        }
        System.out.println("SCREEN: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /** The screen the activity opens, waiting up to two seconds for work it does off the main thread. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // Each round idles the main looper before it checks, so results posted back from other
        // threads get delivered. A null after the last round means the screen stayed.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void print(View view) {
        // A hidden view prunes its whole subtree, and empty texts are skipped, so only visible
        // text is printed, depth first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
