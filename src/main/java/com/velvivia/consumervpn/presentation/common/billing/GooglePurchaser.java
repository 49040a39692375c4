/*
 * Buys one item through the Play Billing client for an activity. purchase stores the caller's
 * callbacks, makes sure a connected client exists, queries details for the sku and launches the
 * billing flow with the first result. The outcome arrives in the purchases-updated listener, which
 * runs the success or error callback and then resets, ending the connection and dropping client
 * and callbacks. Only one purchase is tracked at a time, because a second call replaces the stored
 * callbacks.
 */
package com.velvivia.consumervpn.presentation.common.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GooglePurchaser implements Purchaser {

    private Function0<Unit> onPurchased;
    private Function1<? super String, Unit> onError;
    /**
     * Null after reset; ensureConnected builds a new one on demand.
     */
    private BillingClient billingClient;
    private final Activity activity;

    private BillingClient createBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        // The billing library requires pending-purchase support to be enabled before build.
        builder.enablePendingPurchases();
        builder.setListener(new PurchasesUpdatedListener() {
            @Override
            public final void onPurchasesUpdated(BillingResult billing, List<Purchase> purchases) {
                // Success needs an OK result with a purchased item and a stored onPurchased; a
                // user cancel, for example, gives a non-OK code, so onError runs instead.
                if (isPurchased(billing, purchases) && onPurchased != null && onPurchased.invoke() != null) {
                    reset();
                    return;
                }
                if (onError != null) {
                    // The message is the debug text followed by the code, so debug text "x" with
                    // code 1 yields "x error code:1".
                    onError.invoke(billing.getDebugMessage() + " error code:" + billing.getResponseCode());
                }
                reset();
            }
        });
        BillingClient billingClientBuilder = builder.build();
        return billingClientBuilder;
    }

    /**
     * True only for an OK result holding at least one non-null purchase in the PURCHASED state; a
     * null list, or one with only PENDING purchases, gives false.
     */
    private static boolean isPurchased(BillingResult billing, List<Purchase> purchases) {
        if (billing == null || billing.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    private final void ensureConnected(Function0<Unit> onConnected, Function0<Unit> onFailed) {
        if (billingClient == null) {
            billingClient = createBillingClient();
        }
        if (!billingClient.isReady()) {
            // BillingSetupListener calls its second function when setup finishes, so onConnected
            // goes second and onFailed first.
            billingClient.startConnection(new BillingSetupListener(onFailed, onConnected));
        } else {
            onConnected.invoke();
        }
    }

    private final void reset() {
        onError = null;
        onPurchased = null;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
    }

    @Override
    public void purchase(final String sku, final String ofType, final Function0<Unit> onItemPurchased, final Function1<? super String, Unit> onError) {
        final class PurchaseAction extends Lambda implements Function0 {

            PurchaseAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                requestPurchase();
                return Unit.INSTANCE;
            }

            public final void requestPurchase() {
                // The callbacks are stored before the query so the purchases-updated listener,
                // which reads these fields, can report the result.
                onPurchased = onItemPurchased;
                GooglePurchaser.this.onError = onError;
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(CollectionsKt.listOf(sku));
                builder.setType(ofType);
                SkuDetailsParams params = builder.build();
                BillingClient client = billingClient;
                if (client != null) {
                    client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                        @Override
                        public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // A null or empty details list launches nothing and calls neither
                            // callback, leaving the client connected.
                            if (skuDetailsList != null) {
                                SkuDetails skuDetails = CollectionsKt.firstOrNull(skuDetailsList);
                                if (skuDetails != null) {
                                    BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
                                    billingFlowParamsBuilder.setSkuDetails(skuDetails);
                                    BillingFlowParams billingParams = billingFlowParamsBuilder.build();
                                    BillingClient client = billingClient;
                                    if (client != null) {
                                        client.launchBillingFlow(activity, billingParams);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        // If the service disconnects, the onError argument receives a fixed not-connected message
        // directly, without a reset.
        ensureConnected(new PurchaseAction(), new ServiceNotConnectedAction(onError));
    }

    public GooglePurchaser(Activity activity) {
        this.activity = activity;
        billingClient = createBillingClient();
    }


}
