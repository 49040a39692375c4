/*
 * Contract for reading available plans and subscription tiers and for syncing stored purchases,
 * with results returned as RxJava Single, Maybe and Completable.
 */
package app.billing.purchase2;

import app.model.PlanStatus;
import app.model.Product;
import app.model.SubscriptionPlan;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface PurchaseService {
    Single<List<Product>> getAvailablePlans();

    Single<PlanStatus> getActiveTier();

    Single<PlanStatus> getCurrentTier();

    Single<SubscriptionPlan> getFirstPurchaseInfo();

    Maybe<Product> findPlan(String id);

    Completable syncPurchases();
}
