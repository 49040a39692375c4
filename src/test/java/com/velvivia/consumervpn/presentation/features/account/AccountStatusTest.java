/*
 * Checks the account status screen against plan data the backend holds. setUp starts the backend
 * and signs EMAIL in. The data test appends a plan object straight into that account's state
 * before opening the screen. awaitTrue polls a view condition while idling the main looper,
 * because the screen fills in after a network answer; the other fields are read once that
 * condition holds.
 */
package com.velvivia.consumervpn.presentation.features.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;

import backend.BackendServer;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.velvivia.consumervpn.SignedInApp;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Account status for a signed-in user, from the stand-in server's iap/limits through the app's
 * purchase service: no plan for a new account, and the plan and data figures the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStatusTest {
    private static final String EMAIL = "holder@example.com";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(8787);
        // Only the effects of the sign-in are needed, so the helper object is not kept.
        new SignedInApp(backend, EMAIL);
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void newAccountShowsNoPlan() throws Exception {
        AccountStatusActivity status = Robolectric.buildActivity(AccountStatusActivity.class).setup().get();

        View noPlan = status.findViewById(ViewIds.account_status_label_no_active_plan);
        // The label may stay hidden until the answer arrives, hence the wait.
        awaitTrue(() -> noPlan.getVisibility() == View.VISIBLE);
        // A new account shows an empty subscription name.
        assertEquals("", text(status, ViewIds.account_status_current_subscription));
    }

    @Test
    public void dataPlanShowsWhatTheServerHolds() throws Exception {
        // With 10 GB and 2.5 GB used: remaining is 10 − 2.5 = 7.5 GB, which is 75% of 10, and the
        // 2.5 GB used is 25%.
        grantDataPlan(10.0, 2.5);

        AccountStatusActivity status = Robolectric.buildActivity(AccountStatusActivity.class).setup().get();

        // The other fields are read without waiting, so they are expected to be filled in the same
        // update as the plan name.
        awaitTrue(() -> "10 GB of data".equals(text(status, ViewIds.account_status_current_subscription)));
        // A null expires_at is expected to appear as never expiring.
        assertEquals("Never expires", text(status, ViewIds.account_status_current_plan_expiration));
        assertEquals("7.5 GB left", text(status, ViewIds.account_status_detail_remaining));
        assertEquals("75%", text(status, ViewIds.account_status_remaining_percentage));
        assertEquals("2.5 GB used", text(status, ViewIds.account_status_detail_usage));
        assertEquals("25%", text(status, ViewIds.account_status_usage_percentage));
    }

    /** The test's own call: the server holds a data plan for the account, partly used. */
    private void grantDataPlan(double gigabytes, double used) {
        // The name is fixed at "10 GB of data" whatever gigabytes is passed, and that is the
        // subscription text the test asserts.
        JsonObject plan = new JsonObject();
        plan.addProperty("map_id", 1);
        plan.addProperty("name", "10 GB of data");
        plan.addProperty("code", "data_10");
        plan.addProperty("short_desc", "10 GB to use");
        plan.addProperty("price", 4.99);
        plan.addProperty("token", "granted-by-test");
        // Start time in epoch seconds.
        plan.addProperty("started_at", System.currentTimeMillis() / 1000L);
        plan.addProperty("is_pending", false);
        plan.add("interval_days", JsonNull.INSTANCE);
        plan.addProperty("bandwidth_gb", gigabytes);
        plan.add("expires_at", JsonNull.INSTANCE);
        plan.addProperty("gb_used", used);
        // Written while holding backend.state's monitor, because the server may be answering
        // requests at the same time.
        synchronized (backend.state) {
            backend.state.account(EMAIL).plans.add(plan);
        }
    }

    private static String text(AccountStatusActivity status, int id) {
        return ((TextView) status.findViewById(id)).getText().toString();
    }

    /**
     * Fails after 10 s. Each failed check sleeps 20 ms and idles the main looper before checking
     * again.
     */
    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
