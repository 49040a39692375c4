/*
 * Loads one plan by id and drives its purchase. start fetches the plan once and caches it in plan,
 * while loading keeps a second start from issuing a parallel lookup; an error or an empty result
 * closes the screen. onBuyClick hands the view the SKU and the store type, and the view reports
 * back through onPurchaseSuccess or onPurchaseError. Every view call is skipped while no view is
 * set, and all subscriptions are held in disposables.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierDetail;

import app.billing.purchase2.PurchaseService;
import app.model.Product;
import app.model.SubscriptionPlan;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import timber.log.Timber;

/**
 * Looks the plan up by its id among the available plans and buys it: a subscription plan as
 * "subs", any other product as "inapp". A paid purchase is synced with the server before the app
 * moves on, as on the subscription screen.
 */
public final class TierDetailPresenterImpl implements TierDetailPresenter {

    private final PurchaseService purchaseService;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private TierDetailView view;
    private String planId;
    /**
     * The cached plan: null until the lookup succeeds, and reset whenever a different id is set.
     */
    private Product plan;
    /**
     * True only while the findPlan lookup is in flight.
     */
    private boolean loading;

    public TierDetailPresenterImpl(PurchaseService purchaseService, SchedulerProvider schedulerProvider) {
        this.purchaseService = purchaseService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void setPlanId(String planId) {
        // A repeated id keeps the cached plan, so a re-created screen with the same extra shows it
        // without reloading. A new id, including a change to null, drops the cached plan.
        if (this.planId == null || !this.planId.equals(planId)) {
            this.planId = planId;
            this.plan = null;
        }
    }

    @Override
    public void start() {
        // A cached plan is shown again on every start; while a lookup is running, a second start
        // does nothing.
        if (plan != null) {
            showPlan(plan);
        } else if (!loading) {
            loading = true;
            showProgress(true);
            DisposableKt.addTo(purchaseService.findPlan(planId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Consumer<Product>() {
                        @Override
                        public void accept(Product found) {
                            loading = false;
                            showProgress(false);
                            plan = found;
                            showPlan(found);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Timber.e(throwable, "Error while obtaining the plan");
                            planNotShown();
                        }
                    }, new Action() {
                        @Override
                        public void run() {
                            Timber.w("No plan with id %s", planId);
                            planNotShown();
                        }
                    }), disposables);
        }
    }

    /**
     * Shared end of a failed or empty lookup: loading and progress are cleared before the screen
     * closes.
     */
    private void planNotShown() {
        loading = false;
        showProgress(false);
        if (view != null) {
            view.closeScreen();
        }
    }

    private void showPlan(Product product) {
        if (view != null) {
            view.showPlan(product.getName(), product.getDescription(), product.getPrice());
        }
    }

    private void showProgress(boolean show) {
        if (view != null) {
            view.showProgress(show);
        }
    }

    @Override
    public void onBuyClick() {
        // A click before the plan has loaded does nothing.
        if (plan != null && view != null) {
            // "subs" and "inapp" are the Play Billing product types. For example, a
            // SubscriptionPlan with SKU "x" starts the purchase as ("x", "subs").
            view.startPurchase(plan.getSku(), plan instanceof SubscriptionPlan ? "subs" : "inapp");
        }
    }

    @Override
    public void onPurchaseSuccess() {
        // Progress stays visible while the purchases sync and is hidden on either outcome.
        showProgress(true);
        DisposableKt.addTo(purchaseService.syncPurchases()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        showProgress(false);
                        if (view != null) {
                            view.navigateToNextScreen();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showProgress(false);
                        Timber.e(throwable, "Error validating purchases");
                        if (view != null) {
                            // A failed sync is only logged; the user still moves on, just as after
                            // a successful one.
                            view.navigateToNextScreen();
                        }
                    }
                }), disposables);
    }

    @Override
    public void onPurchaseError() {
        if (view != null) {
            view.showPurchaseError();
        }
    }

    @Override
    public TierDetailView getView() {
        return view;
    }

    @Override
    public void setView(TierDetailView view) {
        this.view = view;
    }
}
