/*
 * Keeps valid premium subscriptions that are unacknowledged or not auto-renewing; valid,
 * acknowledged, auto-renewing ones are skipped.
 */
package app.billing.purchase2;

import app.model.PremiumSubscription;

import io.reactivex.functions.Predicate;

final class ValidPurchaseFilter implements Predicate<PremiumSubscription> {
    @Override
    public boolean test(PremiumSubscription it) {
        return (!it.getAcknowledged() || !it.getAutoRenewing()) && it.getValid();
    }
}
