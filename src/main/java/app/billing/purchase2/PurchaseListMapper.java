/*
 * Identity mapper that hands back the premium subscription list as is, so syncPurchases can emit
 * each entry separately.
 */
package app.billing.purchase2;

import app.model.PremiumSubscription;

import io.reactivex.functions.Function;

import java.util.List;

final class PurchaseListMapper implements Function<List<PremiumSubscription>, List<PremiumSubscription>> {
    @Override
    public List<PremiumSubscription> apply(List<PremiumSubscription> it) {
        return it;
    }
}
