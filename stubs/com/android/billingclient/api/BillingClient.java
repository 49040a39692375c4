package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's client, on the store stand-in {@link PlayStoreStandIn}. It
 * connects at once, answers product details from the store's list, lists the purchases the store
 * holds, and runs a purchase flow whose result comes back on the main thread: cancelled (unpaid)
 * unless a test's own call set a purchase of that product.
 */
public class BillingClient {

    /** The response codes this stand-in reports. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, while the library uses it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /** The stand-in's purchases are never pending, so this changes nothing. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The library also refuses to build when enablePendingPurchases() was never called; this
         * stub checks only the listener.
         */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub is ready at once and calls the listener before returning, while the library binds
     * to the Play service and reports setup later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), PlayStoreStandIn.purchases(skuType));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        if (!ready) {
            consumeListener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), params.purchaseToken);
        } else if (PlayStoreStandIn.consume(params.purchaseToken)) {
            consumeListener.onConsumeResponse(result(BillingResponseCode.OK, ""), params.purchaseToken);
        } else {
            consumeListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "item not owned"), params.purchaseToken);
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            detailsListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails product = PlayStoreStandIn.product(sku, params.type);
            if (product != null) {
                details.add(product);
            }
        }
        int code = details.isEmpty() ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.OK;
        detailsListener.onSkuDetailsResponse(result(code, details.isEmpty() ? "item unavailable" : ""), details);
    }

    /**
     * The activity is ignored and no purchase screen appears, while the library uses the activity
     * to show the Play purchase screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (params.skuDetails == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no product to buy");
        }
        final Purchase purchase = PlayStoreStandIn.purchaseOfSku(params.skuDetails.getSku());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (purchase != null) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "purchase cancelled"), null);
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
