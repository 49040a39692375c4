/*
 * Wraps one Google Play BillingClient in RxJava types, keeping it in a mutable field that every
 * method reads through the static accessors. startConnection rebuilds the client if endConnection
 * has cleared it, then blocks until the setup listener reports a response code.
 * queryInAppPurchases and querySubscriptions read cached purchases of one type, and
 * consumePurchase blocks until consumeAsync reports its result. After endConnection and before the
 * next startConnection subscription, the queries return empty lists and consumePurchase emits 6
 * without contacting the service.
 */
package app.billing;

import timber.log.Timber;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A wrapper around the billing client that abstracts away the initialization and connection
 * to the Google Play Billing Service.
 */
public final class BillingManager {
    /**
     * Kept so buildClient can create a fresh client each time startConnection finds the field
     * cleared.
     */
    private final Context context;
    /**
     * Null from endConnection until startConnection is next subscribed; every reader checks for
     * null before using it.
     */
    private BillingClient client;

    public BillingManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.client = buildClient();
    }

    /**
     * Static accessors that let the anonymous classes below create, replace and read the client at
     * subscription time rather than capturing the value once.
     */
    public static final /* synthetic */ BillingClient access$createClient(BillingManager $this) {
        return $this.buildClient();
    }

    public static final /* synthetic */ void access$setClient$p(BillingManager $this, BillingClient client) {
        $this.client = client;
    }

    public static final /* synthetic */ BillingClient access$getClient$p(BillingManager $this) {
        return $this.client;
    }

    /**
     * Builds an unconnected client with pending purchases enabled and NoOpPurchasesListener
     * installed, so purchase-update callbacks are dropped and purchases are only seen by querying.
     */
    private final BillingClient buildClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(NoOpPurchasesListener.instance);
        BillingClient billingClient = builder.build();
        Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder…*/ }\n            .build()");
        return billingClient;
    }

    /**
     * fromCallable defers the query until subscription and runs it on the subscribing thread; a
     * null client, null result or null list each yield an empty list rather than an error.
     */
    public final Single<List<Purchase>> queryInAppPurchases() {
        Single single = Single.fromCallable((Callable) (new Callable() {

            @Override
            public final List<Purchase> call() {
                BillingClient client = access$getClient$p(BillingManager.this);
                if (client != null) {
                    Purchase.PurchasesResult inAppPurchasesResult = client.queryPurchases("inapp");
                    if (inAppPurchasesResult != null) {
                        List<Purchase> purchases = inAppPurchasesResult.getPurchasesList();
                        if (purchases != null) {
                            return purchases;
                        }
                    }
                }

                return kotlin.collections.CollectionsKt.emptyList();
            }
        }));
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026t } ?: listOf()\n        }");
        return single;
    }

    /**
     * The outer Single blocks its subscribing thread in blockingGet until consumeAsync's listener
     * fires, then re-emits that response code; the token is checked for null before anything is
     * built.
     */
    public final Single<Integer> consumePurchase(final String purchaseToken) {
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Single single = Single.create((SingleOnSubscribe) (new SingleOnSubscribe() {

            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Integer responseCode = (Integer) Single.create((SingleOnSubscribe) (new SingleOnSubscribe() {

                    @Override
                    public final void subscribe(final SingleEmitter singleEmitter) {
                        Intrinsics.checkNotNullParameter(singleEmitter, "singleEmitter");
                        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                        builder.setPurchaseToken(purchaseToken);
                        ConsumeParams consumeParams = builder.build();
                        // Read at subscription time, so a consumption subscribed after
                        // endConnection sees no client.
                        BillingClient client = access$getClient$p(BillingManager.this);
                        if (client != null) {
                            client.consumeAsync(consumeParams, (ConsumeResponseListener) (new ConsumeResponseListener() {
                                @Override
                                public final void onConsumeResponse(BillingResult billingResult, String consumedToken) {
                                    Intrinsics.checkNotNullExpressionValue(billingResult, "billingResult");
                                    // Only the response code is forwarded; the consumed token
                                    // passed back is ignored.
                                    singleEmitter.onSuccess(Integer.valueOf(billingResult.getResponseCode()));
                                }
                            }));
                        } else {
                            // With no client the service is never called and the fixed code 6 is
                            // emitted instead.
                            singleEmitter.onSuccess(Integer.valueOf(6));
                        }
                    }
                })).blockingGet();
                it.onSuccess(responseCode);
            }
        }));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        …s(responseCode)\n        }");
        return single;
    }

    /**
     * Same steps as queryInAppPurchases, but for purchases of type "subs".
     */
    public final Single<List<Purchase>> querySubscriptions() {
        Single single = Single.fromCallable((Callable) (new Callable() {

            @Override
            public final List<Purchase> call() {
                BillingClient client = access$getClient$p(BillingManager.this);
                if (client != null) {
                    Purchase.PurchasesResult subscriptionsResult = client.queryPurchases("subs");
                    if (subscriptionsResult != null) {
                        List<Purchase> purchases = subscriptionsResult.getPurchasesList();
                        if (purchases != null) {
                            return purchases;
                        }
                    }
                }

                return kotlin.collections.CollectionsKt.emptyList();
            }
        }));
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026t } ?: listOf()\n        }");
        return single;
    }

    /**
     * Subscribing builds a client if needed, starts its connection and blocks until SetupListener
     * reports; the code reaches the caller as success, whether or not it signals a working
     * connection.
     */
    public final Single<Integer> startConnection() {
        Single single = Single.create((SingleOnSubscribe) (new SingleOnSubscribe() {

            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Lets a later subscription reconnect after endConnection, which nulls the field.
                if (access$getClient$p(BillingManager.this) == null) {
                    access$setClient$p(BillingManager.this, access$createClient(BillingManager.this));
                }

                try {
                    Integer responseCode = (Integer) Single.create((SingleOnSubscribe) (new SingleOnSubscribe() {
                        @Override
                        public final void subscribe(SingleEmitter emitter) {
                            Intrinsics.checkNotNullParameter(emitter, "emitter");
                            BillingClient client = access$getClient$p(BillingManager.this);
                            if (client != null) {
                                // Chain: the client calls SetupListener, which turns its callbacks
                                // into an int and hands it to SetupResultEmitter, which completes
                                // the inner Single; a disconnect after setup emits -1 into a
                                // Single that has already succeeded.
                                client.startConnection(new SetupListener(new SetupResultEmitter(emitter)));
                            } else {
                                emitter.onSuccess(Integer.valueOf(6));
                            }

                        }
                    })).blockingGet();
                    it.onSuccess(responseCode);
                } catch (Exception exception) {
                    Timber.e(exception, "Unable to start billing Client");
                    it.onError(exception);
                }

            }
        }));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        …ception)\n        }\n\n    }");
        return single;
    }

    /**
     * Ends any live connection and always clears the field, so the next startConnection builds a
     * new client; completes even when no client exists, so repeated calls are harmless.
     */
    public final Completable endConnection() {
        Completable completable = Completable.create((CompletableOnSubscribe) (new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BillingClient client = access$getClient$p(BillingManager.this);
                if (client != null) {
                    client.endConnection();
                }

                access$setClient$p(BillingManager.this, null);
                it.onComplete();
            }
        }));
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.create {\n   …    it.onComplete()\n    }");
        return completable;
    }
}
