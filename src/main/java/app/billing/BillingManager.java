package app.billing;

import android.content.Context;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;

import i.b.e_2;
import i.b.v;
import i.b.w;
import i.b.y;

import j.x.d.j_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A wrapper around the billing client that abstracts away the initialization and connection
 * to the Google Play Billing Service.
 */
public final class BillingManager {
    private final Context context;
    /**
     * The client is nulled by endConnection and rebuilt by startConnection, so every method reads
     * it through the accessor and handles null.
     */
    private com.android.billingclient.api.b client;

    public BillingManager(Context context) {
        j_2.b(context, "context");
        this.context = context;
        this.client = buildClient();
    }

    /**
     * These synthetic accessors let the anonymous classes below read and replace the private
     * client field.
     */
    public static final /* synthetic */ com.android.billingclient.api.b access$createClient(BillingManager $this) {
        return $this.buildClient();
    }

    public static final /* synthetic */ void access$setClient$p(BillingManager $this, com.android.billingclient.api.b client) {
        $this.client = client;
    }

    public static final /* synthetic */ com.android.billingclient.api.b access$getClient$p(BillingManager $this) {
        return $this.client;
    }

    /**
     * Builds a fresh client with the shared no-op purchases listener. This runs at construction
     * and again when startConnection finds the field cleared.
     */
    private final com.android.billingclient.api.b buildClient() {
        com.android.billingclient.api.b.b_2 builder = com.android.billingclient.api.b.a(context);
        builder.b();
        builder.a(NoOpPurchasesListener.instance);
        com.android.billingclient.api.b billingClient = builder.a();
        j_2.a(billingClient, "BillingClient.newBuilder…*/ }\n            .build()");
        return billingClient;
    }

    /**
     * Queries purchases of type "inapp" when subscribed. A missing client, result or list yields
     * an empty list, not an error.
     */
    public final v<List<com.android.billingclient.api.j_2>> queryInAppPurchases() {
        v single = v.c((Callable) (new Callable() {

            @Override
            public final List<com.android.billingclient.api.j_2> call() {
                com.android.billingclient.api.b client = access$getClient$p(BillingManager.this);
                if (client != null) {
                    com.android.billingclient.api.j_2.a inAppPurchasesResult = client.a("inapp");
                    if (inAppPurchasesResult != null) {
                        List<com.android.billingclient.api.j_2> purchases = inAppPurchasesResult.a();
                        if (purchases != null) {
                            return purchases;
                        }
                    }
                }

                return j.t.j_2.a();
            }
        }));
        j_2.a(single, "Single.fromCallable {\n  \u2026t } ?: listOf()\n        }");
        return single;
    }

    /**
     * Resolves with the response code from the consume callback. The inner single's result is
     * taken as a value before the outer emitter gets it, so the outer single waits for that
     * callback.
     */
    public final v<Integer> consumePurchase(final String purchaseToken) {
        j_2.b(purchaseToken, "purchaseToken");
        v single = v.a((y) (new y() {

            @Override
            public final void a(w it) {
                j_2.b(it, "it");
                Integer responseCode = (Integer) v.a((y) (new y() {

                    @Override
                    public final void a(final w singleEmitter) {
                        j_2.b(singleEmitter, "singleEmitter");
                        h_2.b builder = h_2.c();
                        builder.a(purchaseToken);
                        h_2 consumeParams = builder.a();
                        com.android.billingclient.api.b client = access$getClient$p(BillingManager.this);
                        if (client != null) {
                            client.a(consumeParams, (i_2) (new i_2() {
                                @Override
                                public final void a(f_2 billingResult, String consumedToken) {
                                    j_2.a(billingResult, "billingResult");
                                    singleEmitter.a(Integer.valueOf(billingResult.b()));
                                }
                            }));
                        } else {
                            // With no client this resolves with code 6 instead of failing.
                            singleEmitter.a(Integer.valueOf(6));
                        }
                    }
                })).a();
                it.a(responseCode);
            }
        }));
        j_2.a(single, "Single.create {\n        …s(responseCode)\n        }");
        return single;
    }

    /**
     * Same as queryInAppPurchases but for type "subs". Any null along the way gives an empty list.
     */
    public final v<List<com.android.billingclient.api.j_2>> querySubscriptions() {
        v single = v.c((Callable) (new Callable() {

            @Override
            public final List<com.android.billingclient.api.j_2> call() {
                com.android.billingclient.api.b client = access$getClient$p(BillingManager.this);
                if (client != null) {
                    com.android.billingclient.api.j_2.a subscriptionsResult = client.a("subs");
                    if (subscriptionsResult != null) {
                        List<com.android.billingclient.api.j_2> purchases = subscriptionsResult.a();
                        if (purchases != null) {
                            return purchases;
                        }
                    }
                }

                return j.t.j_2.a();
            }
        }));
        j_2.a(single, "Single.fromCallable {\n  \u2026t } ?: listOf()\n        }");
        return single;
    }

    /**
     * Recreates the client if endConnection cleared it, then resolves with the setup response
     * code. An exception while waiting is logged and emitted as the error.
     */
    public final v<Integer> startConnection() {
        v single = v.a((y) (new y() {

            @Override
            public final void a(w it) {
                j_2.b(it, "it");
                if (access$getClient$p(BillingManager.this) == null) {
                    access$setClient$p(BillingManager.this, access$createClient(BillingManager.this));
                }

                try {
                    Integer responseCode = (Integer) v.a((y) (new y() {
                        @Override
                        public final void a(w emitter) {
                            j_2.b(emitter, "emitter");
                            com.android.billingclient.api.b client = access$getClient$p(BillingManager.this);
                            if (client != null) {
                                // SetupListener forwards either the result's code or -1 to this
                                // emitter.
                                client.a(new SetupListener(new SetupResultEmitter(emitter)));
                            } else {
                                emitter.a(Integer.valueOf(6));
                            }

                        }
                    })).a();
                    it.a(responseCode);
                } catch (Exception exception) {
                    p.a.a.a(exception, "Unable to start billing Client");
                    it.a(exception);
                }

            }
        }));
        j_2.a(single, "Single.create {\n        …ception)\n        }\n\n    }");
        return single;
    }

    /**
     * Clears the field so the next startConnection builds a new client. It completes even when no
     * client existed.
     */
    public final i.b.b endConnection() {
        i.b.b completable = i.b.b.a((e_2) (new e_2() {
            @Override
            public final void a(i.b.c it) {
                j_2.b(it, "it");
                com.android.billingclient.api.b client = access$getClient$p(BillingManager.this);
                if (client != null) {
                    client.a();
                }

                access$setClient$p(BillingManager.this, null);
                it.c();
            }
        }));
        j_2.a(completable, "Completable.create {\n   …    it.onComplete()\n    }");
        return completable;
    }
}
