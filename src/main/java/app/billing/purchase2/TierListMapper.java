/*
 * Identity mapper that returns the plan list unchanged, so getFirstPurchaseInfo can flatten it and
 * take the first plan.
 */
package app.billing.purchase2;

import app.model.SubscriptionPlan;

import io.reactivex.functions.Function;

import java.util.List;

final class TierListMapper implements Function<List<SubscriptionPlan>, List<SubscriptionPlan>> {
    @Override
    public List<SubscriptionPlan> apply(List<SubscriptionPlan> it) {
        return it;
    }
}
