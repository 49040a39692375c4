package com.android.billingclient.api;

/** Stand-in for Google Play Billing's product details: one product of the stand-in store. */
public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
