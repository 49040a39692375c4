/*
 * Implements PurchaseService by delegating to a SubscriptionService, with AuthService supplying
 * the username for receipt checks. The tier lookups turn subscription results into Singles that
 * fall back to a FreeSubscription. The plan and purchase lookups flatten list results to pick one
 * element. syncPurchases first fetches credentials and verifies restorable receipt subscriptions.
 * Only after all of those complete does it process premium subscriptions, verifying unacknowledged
 * ones before activating them.
 */
package app.billing.purchase2;

import app.auth.AuthService;
import app.model.FreeSubscription;
import app.model.PlanStatus;
import app.model.Product;
import app.model.SubscriptionPlan;
import app.service.SubscriptionService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

public final class PurchaseRepository implements PurchaseService {

    private final SubscriptionService purchaseGateway;
    private final AuthService authenticationService;

    public PurchaseRepository(
            SubscriptionService externalPurchaseGateway,
            AuthService authenticationService
    ) {
        this.purchaseGateway = externalPurchaseGateway;
        this.authenticationService = authenticationService;
    }

    @Override
    public Single<List<Product>> getAvailablePlans() {
        return purchaseGateway.getProducts();
    }

    @Override
    public Single<PlanStatus> getActiveTier() {
        // If the emitted status is a FreeTier, or nothing is emitted, the Single yields a new
        // FreeSubscription instead of an error.
        return purchaseGateway.observeSubscription()
                .filter(new FreeTierFilter())
                .toSingle(new FreeSubscription());
    }

    @Override
    public Single<PlanStatus> getCurrentTier() {
        // Unlike getActiveTier, this returns any emitted status even if it is a free tier; only an
        // empty result becomes a FreeSubscription.
        return purchaseGateway.getSubscription()
                .toSingle(new FreeSubscription());
    }

    @Override
    public Single<SubscriptionPlan> getFirstPurchaseInfo() {
        // Emits the first element of the purchase list; with an empty list, firstOrError signals
        // NoSuchElementException.
        return purchaseGateway.getPurchases()
                .flattenAsObservable(new TierListMapper())
                .firstOrError();
    }

    @Override
    public Maybe<Product> findPlan(String id) {
        // Completes empty when no product id matches; with duplicate ids, only the first match in
        // list order is returned.
        return getAvailablePlans()
                .flattenAsObservable(new PlanListMapper())
                .filter(new PlanIdFilter(id))
                .firstElement();
    }

    // Verifies the receipt-only purchases first, then the premium purchases.
    @Override
    public Completable syncPurchases() {
        // Credentials are fetched once and reused for every verifyReceipt call; if fetching them
        // fails, the whole sync fails before any gateway call.
        return authenticationService.getCredentials()
                .flatMapCompletable(credentials ->
                        purchaseGateway.getReceiptSubscriptions()
                                .flattenAsObservable(new BasicPurchaseListMapper())
                                .filter(new RestorablePurchaseFilter())
                                .flatMapCompletable(purchase ->
                                        purchaseGateway.verifyReceipt(
                                                purchase.getReceipt(),
                                                credentials.getUsername()
                                        )
                                )
                                .andThen(
                                        purchaseGateway.getPremiumSubscriptions()
                                                .flattenAsObservable(new PurchaseListMapper())
                                                .filter(new ValidPurchaseFilter())
                                                .flatMapCompletable(purchase -> {
                                                    // Acknowledged purchases skip receipt verification
                                                    // and are activated directly; ValidPurchaseFilter
                                                    // lets these through only when they are not
                                                    // auto-renewing.
                                                    if (purchase.getAcknowledged()) {
                                                        return purchaseGateway.activateSubscription(
                                                                purchase
                                                        );
                                                    } else {
                                                        Timber.d("Verifying purchase receipt");

                                                        // Activation is chained after verifyReceipt, so a
                                                        // failed verification skips activation and errors
                                                        // the whole sync.
                                                        return purchaseGateway.verifyReceipt(
                                                                purchase.getReceipt(),
                                                                credentials.getUsername()
                                                        ).andThen(purchaseGateway.activateSubscription(
                                                                purchase
                                                        ));
                                                    }
                                                })
                                )
                );
    }
}
