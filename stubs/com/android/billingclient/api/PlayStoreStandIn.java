package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Google Play store behind the billing client: its product list, and the
 * purchases the device's store account holds. It holds no purchase until a test's own call
 * {@link #setPurchase} puts one there, so every purchase flow ends unpaid otherwise. The stand-in
 * backend asks it whether a receipt token is a real purchase, as a server asks Google Play.
 */
public final class PlayStoreStandIn {
    public static final String SUBS = "subs";
    public static final String INAPP = "inapp";

    /** The store's own product list: SKU and product type. */
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("vpndroid_weekly", SUBS);
        PRODUCTS.put("vpndroid_monthly", SUBS);
        PRODUCTS.put("vpndroid_yearly", SUBS);
        PRODUCTS.put("vpndroid_data_half", INAPP);
        PRODUCTS.put("vpndroid_data_10", INAPP);
        PRODUCTS.put("vpndroid_data_1024", INAPP);
    }

    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private PlayStoreStandIn() {
    }

    /**
     * A test's own call: the store account now holds a paid purchase of the product, which the
     * purchase flow for it reports and the purchase queries list. Returns its token.
     */
    public static synchronized String setPurchase(String sku) {
        String type = PRODUCTS.get(sku);
        if (type == null) {
            throw new IllegalArgumentException("not a product of the store: " + sku);
        }
        Purchase purchase = new Purchase("token-" + UUID.randomUUID(), sku, type,
                Purchase.PurchaseState.PURCHASED, SUBS.equals(type));
        PURCHASES.add(purchase);
        return purchase.getPurchaseToken();
    }

    /** Forgets every purchase. */
    public static synchronized void clear() {
        PURCHASES.clear();
    }

    /** The purchase with this token, or null: what a server checks a receipt against. */
    public static synchronized Purchase purchaseOf(String token) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    static synchronized SkuDetails product(String sku, String type) {
        return type != null && type.equals(PRODUCTS.get(sku)) ? new SkuDetails(sku) : null;
    }

    static synchronized List<Purchase> purchases(String type) {
        List<Purchase> held = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (purchase.getType().equals(type)) {
                held.add(purchase);
            }
        }
        return held;
    }

    static synchronized Purchase purchaseOfSku(String sku) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    /** Consuming takes the purchase off the account, so the product can be bought again. */
    static synchronized boolean consume(String token) {
        return PURCHASES.remove(purchaseOf(token));
    }
}
