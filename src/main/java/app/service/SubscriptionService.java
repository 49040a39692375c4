package app.service;

import app.model.ActiveSubscription;
import app.model.PlanStatus;
import app.model.PremiumPlanReceipt;
import app.model.PremiumSubscription;
import app.model.Product;
import app.model.SubscriptionPlan;

import i.b.b;
import i.b.j_2;
import i.b.v;

import java.util.List;

/**
 * Product, purchase and receipt queries plus activation and verification of premium subscriptions.
 */
public interface SubscriptionService {
    v<List<Product>> getProducts();
    b activateSubscription(PremiumSubscription subscription);
    v<List<SubscriptionPlan>> getPurchases();

    v<List<PremiumSubscription>> getPremiumSubscriptions();
    v<List<ActiveSubscription>> getReceiptSubscriptions();

    j_2<PlanStatus> getSubscription();
    j_2<PlanStatus> observeSubscription();

    /**
     * The plan SKU is passed separately, although the receipt also carries one in getPlanSku.
     */
    b verifyReceipt(PremiumPlanReceipt subscriptionReceipt, String planSKU);
}
