/*
 * Reactive access to products, purchases, subscriptions and receipt verification: Single for lists
 * that arrive as one value or an error, Completable for activation and verification, and Maybe for
 * plan status.
 */
package app.service;

import app.model.ActiveSubscription;
import app.model.PlanStatus;
import app.model.PremiumPlanReceipt;
import app.model.PremiumSubscription;
import app.model.Product;
import app.model.SubscriptionPlan;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface SubscriptionService {
    Single<List<Product>> getProducts();
    Completable activateSubscription(PremiumSubscription subscription);
    Single<List<SubscriptionPlan>> getPurchases();

    Single<List<PremiumSubscription>> getPremiumSubscriptions();
    Single<List<ActiveSubscription>> getReceiptSubscriptions();

    /**
     * Both of these return Maybe, so each emits at most one PlanStatus or completes empty.
     */
    Maybe<PlanStatus> getSubscription();
    Maybe<PlanStatus> observeSubscription();

    Completable verifyReceipt(PremiumPlanReceipt subscriptionReceipt, String planSKU);
}
