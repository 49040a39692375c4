/*
 * Supplies the single shared purchases-updated listener that BillingManager installs on every
 * client it builds, so update callbacks arrive and nothing happens.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

// Purchase updates are ignored; purchases are queried instead.
final class NoOpPurchasesListener implements PurchasesUpdatedListener {
    public static final NoOpPurchasesListener instance = new NoOpPurchasesListener();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
