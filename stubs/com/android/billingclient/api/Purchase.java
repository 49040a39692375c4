package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's Purchase: one product the store account holds. */
public final class Purchase {
    private final String purchaseToken;
    private final String sku;
    private final String type;
    private final int purchaseState;
    private final boolean autoRenewing;

    Purchase(String purchaseToken, String sku, String type, int purchaseState, boolean autoRenewing) {
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.type = type;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    String getType() {
        return type;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /** The states a purchase can be in. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /** The answer to BillingClient.queryPurchases: a response code and the purchases held. */
    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        /**
         * The BillingResult argument is dropped in this stub, so only the purchase list can be
         * read back, unlike Play Billing's PurchasesResult, which also returns getBillingResult
         * and getResponseCode.
         */
        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
