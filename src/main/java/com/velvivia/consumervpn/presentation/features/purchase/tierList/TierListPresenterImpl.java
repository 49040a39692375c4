/*
 * Loads the available products once, builds the list of rows for the tier screen and caches it for
 * later starts. start() fetches plans from PurchaseService, splits them into subscription plans
 * and bandwidth products, sorts each group, and appends a header and then the group's items to the
 * shared tiers list. The view may be absent, so every view call is null-checked. Subscriptions go
 * into disposables, which onCloseClicked clears.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import app.model.BandwidthProduct;
import app.model.Product;
import app.model.SubscriptionPlan;
import app.billing.purchase2.PurchaseService;

import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class TierListPresenterImpl implements TierListPresenter {

    private final PurchaseService upgradePlanService;
    private final SchedulerProvider schedulerProvider;

    private final CompositeDisposable disposables;

    /**
     * Current view set by setView; it can be null, so every use checks it first.
     */
    private TierListView view;

    /**
     * Latest tier request; it starts as an already disposed Disposable, so the first start() sees
     * nothing running.
     */
    private Disposable subscription;

    // Cached list of tiers sorted based on type and price
    private List<Object> tiers;

    public TierListPresenterImpl(
            PurchaseService upgradePlanService,
            SchedulerProvider schedulerProvider) {

        this.upgradePlanService = upgradePlanService;
        this.schedulerProvider = schedulerProvider;
        this.disposables = new CompositeDisposable();
        // Using a disposed placeholder rather than null lets isRunning be called on it right away.
        this.subscription = Disposables.disposed();
        this.tiers = new ArrayList<>();
    }

    @Override
    public void releaseView() {
        TierListPresenterDefaults.initialize(this);
    }

    @Override
    public void attachView(TierListView view) {
        TierListPresenterDefaults.attachView(this, view);
    }

    @Override
    public void onPlanSelected(Product premiumPlan) {
        // With no attached view the selection is dropped.
        TierListView view = getView();
        if (view != null) {
            view.openPlanCheckout(premiumPlan);
        }

    }

    @Override
    public void detachView() {
        TierListPresenterDefaults.releaseView(this);
    }

    @Override
    public void setView(TierListView tierListView) {
        this.view = tierListView;
    }

    @Override
    public TierListView getView() {
        return view;
    }

    @Override
    public void onCloseClicked() {
        // The tier request is held in disposables, so clear() disposes it before the screen closes.
        disposables.clear();
        TierListView view = getView();
        if (view != null) {
            view.closeScreen();
        }
    }

    @Override
    public void start() {
        // Fetches only when no request is running and nothing is cached; otherwise the current
        // tiers list is shown, which stays empty while a first request is still in flight.
        if (!RxExtensionsKt.isRunning(subscription) && tiers.isEmpty()) {
            Single<Boolean> skusRequest = upgradePlanService.getAvailablePlans()
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) {
                            return fillTiers((List) o);
                        }

                        // Partitions the products by type, ignoring any other type. Example: plans
                        // priced 9.99 and 4.99 become 4.99, 9.99, because both comparators sort
                        // ascending.
                        public final boolean fillTiers(List list) {
                            List<SubscriptionPlan> premiumTiers = new ArrayList<>();
                            List<BandwidthProduct> standardTiers = new ArrayList<>();
                            // Products that are neither SubscriptionPlan nor BandwidthProduct fall
                            // through both checks and are left out.
                            for (Object product : list) {
                                if (product instanceof SubscriptionPlan) {
                                    premiumTiers.add((SubscriptionPlan) product);
                                } else if (product instanceof BandwidthProduct) {
                                    standardTiers.add((BandwidthProduct) product);
                                }
                            }

                            // Sort Premium Tiers list by price
                            if (premiumTiers.size() > 1) {
                                CollectionsKt.sortWith(premiumTiers, new TierPriceComparator());
                            }

                            // Sort Standard Tiers list by rate price
                            if (standardTiers.size() > 1) {
                                CollectionsKt.sortWith(standardTiers, new TierRateComparator());
                            }

                            // The header is added only when a view is attached, since the view
                            // supplies its text; without a view the items follow with no header.
                            TierListView view = getView();
                            if (view != null) {
                                view.addPremiumCategory(tiers);
                            }
                            tiers.addAll(premiumTiers);

                            view = getView();
                            if (view != null) {
                                view.addStandardCategory(tiers);
                            }
                            tiers.addAll(standardTiers);

                            // The list is filled in place, so the emitted value is only a
                            // completion signal for the subscriber.
                            return true;
                        }
                    });

            // On success the filled cache is shown; on error SkuErrorLogger logs it and tiers may
            // stay empty, so a later start() can try again.
            Disposable newSubscription = RxExtensionsKt.defaultSchedulers(skusRequest, schedulerProvider)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public final void accept(Boolean success) {
                            TierListView view = getView();
                            if (view != null) {
                                view.showTiers(tiers);
                            }
                        }
                    }, SkuErrorLogger.INSTANCE);
            // Adding it to disposables lets onCloseClicked cancel an in-flight request.
            DisposableKt.addTo(newSubscription, disposables);
            subscription = newSubscription;
        } else {
            // Reuses the cached rows without a new request.
            TierListView view = getView();
            if (view != null) {
                view.showTiers(tiers);
            }
        }
    }
}
