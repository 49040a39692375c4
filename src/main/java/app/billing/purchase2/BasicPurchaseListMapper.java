/*
 * Identity mapper that returns the same list, so flattenAsObservable in syncPurchases can emit
 * each ActiveSubscription on its own.
 */
package app.billing.purchase2;

import app.model.ActiveSubscription;

import io.reactivex.functions.Function;

import java.util.List;

final class BasicPurchaseListMapper implements Function<List<ActiveSubscription>, List<ActiveSubscription>> {
    @Override
    public List<ActiveSubscription> apply(List<ActiveSubscription> it) {
        return it;
    }
}
