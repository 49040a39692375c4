/*
 * Exercises the plan list, plan detail, subscription and account status screens while signed in as
 * EMAIL. Before any screen is built, setUp clears PlayStoreStandIn, starts the backend on 8787 and
 * builds SignedInApp for that account. Tests read the tier list through rows, whose strings also
 * pick the row openDetail clicks. Because screens fill in asynchronously, awaitTrue polls for up
 * to ten seconds. A purchase is judged by its toast, the next started screen, and the backend's
 * receipts and account plans. The tall screen qualifier gives the list room to lay out every row,
 * which rows needs.
 */
package com.velvivia.consumervpn.presentation.features.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import backend.BackendServer;
import backend.BackendState;

import com.android.billingclient.api.PlayStoreStandIn;
import com.fastervpn.R;
import com.google.gson.JsonObject;
import com.velvivia.consumervpn.SignedInApp;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusActivity;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Plans and purchase, signed in, through the app's component to the billing and backend
 * stand-ins: the tier list, a plan's detail, a purchase that ends unpaid, and one the test paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PurchaseTest {
    /**
     * Receipts are checked against the username the server gave this account.
     */
    private static final String EMAIL = "buyer@example.com";

    private BackendServer backend;
    private SignedInApp signedIn;

    @Before
    public void setUp() throws Exception {
        // Cleared on both sides of each test, so a purchase set with setPurchase in one test does
        // not reach the next, where buying must end unpaid.
        PlayStoreStandIn.clear();
        backend = BackendServer.start(8787);
        // Built only after the backend is running, since it takes that server.
        signedIn = new SignedInApp(backend, EMAIL);
    }

    @After
    public void tearDown() {
        backend.stop();
        PlayStoreStandIn.clear();
    }

    @Test
    public void tierListShowsTheServersPlansSortedByPriceAndDataAmount() throws Exception {
        TierListActivity tiers = Robolectric.buildActivity(TierListActivity.class).setup().get();

        // Premium plans come first, then data plans, each by rising price; a data plan's name is
        // its amount of data.
        List<String> expected = Arrays.asList("Premium plans", "Weekly 2.99", "Monthly 9.99", "Yearly 59.99",
                "Data plans", "512 MB of data 0.99", "10 GB of data 4.99", "1 TB of data 49.99");
        // Polled, since the list fills in only after the plans arrive.
        awaitTrue(() -> rows(tiers).equals(expected));
    }

    @Test
    public void aPlanOpensItsDetail() throws Exception {
        TierListActivity tiers = Robolectric.buildActivity(TierListActivity.class).setup().get();
        awaitTrue(() -> rows(tiers).contains("Monthly 9.99"));

        TierDetailActivity detail = openDetail(tiers, "Monthly 9.99");

        TextView name = detail.findViewById(R.id.tierDetailName);
        // Only the name is awaited; description and price are read once, relying on them being set
        // together with it.
        awaitTrue(() -> "Monthly".contentEquals(name.getText()));
        assertEquals("Unlimited data for a month", text(detail, R.id.tierDetailDescription));
        assertEquals("9.99", text(detail, R.id.tierDetailPrice));
    }

    @Test
    public void buyingEndsUnpaidShowsTheErrorAndHomeStillShowsNoPlan() throws Exception {
        TierListActivity tiers = Robolectric.buildActivity(TierListActivity.class).setup().get();
        awaitTrue(() -> rows(tiers).contains("Monthly 9.99"));
        TierDetailActivity detail = openDetail(tiers, "Monthly 9.99");
        awaitTrue(() -> "Monthly".contentEquals(((TextView) detail.findViewById(R.id.tierDetailName)).getText()));

        // No purchase was set with PlayStoreStandIn, so this purchase ends unpaid.
        detail.findViewById(R.id.tierDetailBuyButton).performClick();
        idle();

        String error = detail.getString(R.string.tier_detail_label_error_purchase);
        awaitTrue(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A failed purchase starts no screen.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
        // Home built afresh shows the new-user message, so no plan reached the app, and the server
        // holds none for the account.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView message = home.findViewById(R.id.message);
        String noPlan = home.getString(R.string.home_label_new_user);
        awaitTrue(() -> noPlan.contentEquals(message.getText()));
        assertTrue(backend.state.account(EMAIL).plans.isEmpty());
    }

    @Test
    public void subscriptionScreenOffersTheTrialPlanAndItsPurchaseEndsUnpaid() throws Exception {
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        TextView then = subscription.findViewById(ViewIds.thenTextView);
        // The subscription screen's price line is the per-month label filled with the monthly
        // plan's price in dollars.
        String price = subscription.getString(R.string.subscription_activity_label_per_month, "$9.99");
        awaitTrue(() -> price.contentEquals(then.getText()));

        subscription.findViewById(ViewIds.subscribeButton).performClick();
        idle();

        String error = subscription.getString(R.string.subscription_activity_label_error_purchase);
        awaitTrue(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid subscription sends no receipt to the server.
        assertTrue(backend.state.receipts.isEmpty());
    }

    @Test
    public void aPurchaseTheTestSetReachesTheServerAndAccountStatusShowsThePlan() throws Exception {
        // setPurchase gives the token of the paid purchase; the server's receipt must carry the
        // same token.
        String token = PlayStoreStandIn.setPurchase("vpndroid_monthly");
        TierListActivity tiers = Robolectric.buildActivity(TierListActivity.class).setup().get();
        awaitTrue(() -> rows(tiers).contains("Monthly 9.99"));
        TierDetailActivity detail = openDetail(tiers, "Monthly 9.99");
        awaitTrue(() -> "Monthly".contentEquals(((TextView) detail.findViewById(R.id.tierDetailName)).getText()));

        // No idle after the click: awaitStarted drains the looper while it polls.
        detail.findViewById(R.id.tierDetailBuyButton).performClick();

        assertEquals(HomeActivity.class.getName(), awaitStarted(detail).getComponent().getClassName());
        JsonObject receipt = backend.state.receipts.get(0);
        assertEquals(token, receipt.get("token").getAsString());
        // The product set above is vpndroid_monthly, yet the receipt reaches the server with
        // productid monthly.
        assertEquals("monthly", receipt.get("productid").getAsString());
        assertTrue(receipt.get("accepted").getAsBoolean());
        BackendState.Account account = backend.state.account(EMAIL);
        // The receipt names the username the server issued to this account.
        assertEquals(account.username, receipt.get("username").getAsString());
        AccountStatusActivity status = Robolectric.buildActivity(AccountStatusActivity.class).setup().get();
        TextView plan = status.findViewById(ViewIds.account_status_current_subscription);
        // Built after the receipt was accepted, it shows the plan's name as the current
        // subscription.
        awaitTrue(() -> "Monthly".contentEquals(plan.getText()));
    }

    /** The rows the tier list shows: each header's text, each plan's name and price. */
    private static List<String> rows(TierListActivity tiers) {
        // Only laid-out children are read, which is why the class asks for a tall screen.
        RecyclerView list = tiers.findViewById(ViewIds.tierList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView category = row.findViewById(ViewIds.categoryTextView);
            // A row holding a category view is a header and gives its text; any other row is a
            // plan and gives title, a space and price, for example Monthly 9.99.
            rows.add(category != null ? category.getText().toString()
                    : ((TextView) row.findViewById(ViewIds.tierTitle)).getText() + " "
                    + ((TextView) row.findViewById(ViewIds.tierPrice)).getText());
        }
        return rows;
    }

    private static TierDetailActivity openDetail(TierListActivity tiers, String row) throws InterruptedException {
        RecyclerView list = tiers.findViewById(ViewIds.tierList);
        // The index in rows is the child index, as both walk the same children; a row not shown
        // gives -1, getChildAt returns null, and the click throws a NullPointerException.
        list.getChildAt(rows(tiers).indexOf(row)).performClick();
        idle();
        Intent next = awaitStarted(tiers);
        assertEquals(TierDetailActivity.class.getName(), next.getComponent().getClassName());
        TierDetailActivity detail = Robolectric.buildActivity(TierDetailActivity.class, next).setup().get();
        idle();
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent awaitStarted(Activity from) throws InterruptedException {
        awaitTrue(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // Checked first; after ten seconds it fails with "timed out", else it sleeps 20 ms and
        // drains the main looper.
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
