/*
 * Passes ActiveSubscriptions that are valid but not yet acknowledged; syncPurchases sends these
 * for receipt verification.
 */
package app.billing.purchase2;

import app.model.ActiveSubscription;

import io.reactivex.functions.Predicate;

final class RestorablePurchaseFilter implements Predicate<ActiveSubscription> {
    @Override
    public boolean test(ActiveSubscription it) {
        return !it.getAcknowledged() && it.getValid();
    }
}
