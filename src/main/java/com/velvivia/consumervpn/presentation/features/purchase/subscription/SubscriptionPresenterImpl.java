/*
 * Drives the subscription screen. start fetches the first-purchase plan once, caches it and sends
 * the formatted price and terms to the view, along with the trial text. A subscribe click passes
 * the cached plan's SKU to the view to purchase. After a successful purchase, purchases are synced
 * and the view then always moves on, even if the sync fails. Every view call goes through getView
 * and is skipped while no view is set. All subscriptions are collected in one CompositeDisposable.
 */
package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import timber.log.Timber;
import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.model.SubscriptionPlan;

import app.billing.purchase2.PurchaseService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.text.DecimalFormat;

public final class SubscriptionPresenterImpl implements SubscriptionPresenter {

    /**
     * Used both as the free-day count on the enjoy text and as the period given to the terms.
     */
    private static final int DAYS_PLAN = 7;
    /**
     * Passed as the trial day count in the terms text.
     */
    private static final int DAYS_TRIAL_PLAN = 24;

    private final DecimalFormat priceFormatter;
    private final PurchaseService upgradePlanService;
    private final SchedulerProvider schedulerProvider;

    private final CompositeDisposable disposables;
    /**
     * Handle of the latest plan load; starts as an already disposed handle, so no earlier load is
     * held.
     */
    private Disposable availableDisposable;

    private SubscriptionView view;
    /**
     * Cached result of the plan load; once set, later loads reuse it instead of fetching again.
     */
    private SubscriptionPlan freeTrialPlan;

    public SubscriptionPresenterImpl(final PurchaseService upgradePlanService,
                                     final SchedulerProvider schedulerProvider) {
        this.upgradePlanService = upgradePlanService;
        this.schedulerProvider = schedulerProvider;

        disposables = new CompositeDisposable();
        availableDisposable = Disposables.disposed();
        priceFormatter = new DecimalFormat("$###,##0.00");
        Disposables.disposed();
    }

    @Override public void start() {
        // Runs on every start, but fetches only when no load is held and nothing is cached.
        loadFreeTrialPlan();
        showEnjoyFreeDay();
    }

    public void showEnjoyFreeDay() {
        SubscriptionView view = getView();
        if (view != null) {
            view.showEnjoyFreeDay(DAYS_PLAN);
        }
    }

    private void loadFreeTrialPlan() {
        // These two checks only write debug logs; the condition below decides what happens.
        if (!RxExtensionsKt.isRunning(availableDisposable)) {
            Timber.d("Available is running");
        }
        if (freeTrialPlan != null) {
            Timber.d("Free trial is running");
        }

        // Example: on the first start nothing is cached, so a fetch begins. On a later start after
        // success, the else branch redraws the prices from the cache.
        if (!RxExtensionsKt.isRunning(availableDisposable) && freeTrialPlan == null) {
            SubscriptionView view = getView();
            if (view != null) {
                view.showProgress(true);
            }
            final Disposable disposable = RxExtensionsKt.defaultSchedulers(
                    upgradePlanService.getFirstPurchaseInfo(), schedulerProvider)
                    .subscribe(new Consumer<SubscriptionPlan>() {
                        @Override public void accept(final SubscriptionPlan it) {
                            SubscriptionView view = getView();
                            if (view != null) {
                                view.showProgress(false);
                            }
                            // Cached before showPrices so a later start reuses it and
                            // onSubscribeClick can read its SKU.
                            freeTrialPlan = it;
                            showPrices(it);
                        }
                    }, SkuErrorLogger.INSTANCE);

            DisposableKt.addTo(disposable, disposables);
            // Kept so the next loadFreeTrialPlan can see this load.
            availableDisposable = disposable;
        } else if (freeTrialPlan != null) {
            showPrices(freeTrialPlan);
        }
    }

    private void showPrices(SubscriptionPlan it) {
        SubscriptionView view = getView();
        if (view != null) {
            // Example: a price of "1234.5" becomes "$1,234.50"; the separators follow the default
            // locale. A price that is not a number makes parseDouble throw NumberFormatException.
            view.showTerms(priceFormatter.format(Double.parseDouble(it.getPrice())), DAYS_PLAN, DAYS_TRIAL_PLAN);
        }
        // The view is read again before the second call, so each update is skipped on its own if
        // no view is set.
        view = getView();
        if (view != null) {
            view.showThenPrice(priceFormatter.format(Double.parseDouble(it.getPrice())));
        }
    }

    private void validatePurchases() {
        SubscriptionView view = getView();
        if (view != null) {
            view.showProgress(true);
        }
        // The sync runs on the io scheduler and its result is handled on the ui scheduler, where
        // the view calls are made.
        final Disposable disposable = upgradePlanService.syncPurchases()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(new Action() {
                @Override public void run() {
                    // Each callback reads the current view, since it may have been replaced or
                    // released while the sync ran.
                    SubscriptionView view = getView();
                    if (view != null) {
                        view.showProgress(false);
                    }
                    view = getView();
                    if (view != null) {
                        view.navigateToNextScreen();
                    }
                }
            }, new Consumer<Throwable>() {
                // A failed sync is logged but still leads to the next screen, so an error here
                // never leaves the user stuck on this screen.
                @Override public void accept(final Throwable it) {
                    SubscriptionView view = getView();
                    if (view != null) {
                        view.showProgress(false);
                    }
                    Timber.e(it, "Error validating purchases");
                    view = getView();
                    if (view != null) {
                        view.navigateToNextScreen();
                    }
                }
            });

        DisposableKt.addTo(disposable, disposables);
    }

    @Override public SubscriptionView getView() {
        return view;
    }

    /**
     * attachView and setView both just replace the held view; nothing else is done on attach.
     */
    @Override public void attachView(final SubscriptionView view) {
        this.view = view;
    }

    @Override public void setView(SubscriptionView view) {
        this.view = view;
    }

    /**
     * The bind, release and detach logic lives in Presenter.PresenterHelpers; these methods only
     * forward to it.
     */
    @Override public void bindView(SubscriptionView view) {
        Helpers.bindView(this, view);
    }

    @Override public void releaseView() {
        Helpers.releaseView(this);
    }

    @Override public void detachView() {
        Helpers.detachView(this);
    }

    @Override
    public void onPurchaseSuccess() {
        // A successful purchase is followed by a sync before moving on, rather than navigating at
        // once.
        validatePurchases();
    }

    @Override
    public void onPurchaseError() {
        SubscriptionView view = getView();
        if (view != null) {
            view.showPurchaseError();
        }
    }

    @Override
    public void onSubscribeClick() {
        SubscriptionView view = getView();
        if (view != null) {
            // Expects the plan load from start to have set freeTrialPlan.
            view.startPurchase(freeTrialPlan.getSku());
        }
    }

    @Override
    public void onMorePlansClick() {
        SubscriptionView view = getView();
        if (view != null) {
            view.navigateToPlans();
        }
    }
}
