/*
 * Loads the user's current and upcoming plan from PurchaseService and turns each result or error
 * into calls on an attached AccountStatusView. start() launches one request per plan unless its
 * handle still reports running, and keeps each handle in its own field and in a shared
 * CompositeDisposable that releaseView() clears. Each success is routed by PlanStatus subtype
 * through handleTier or handleUpcomingTier, and each failure is mapped by exception type to a view
 * error. Both paths then clear the progress flag, whose delegate pushes the flag to the view.
 */
package com.velvivia.consumervpn.presentation.features.account;

import timber.log.Timber;
import app.vpn.error.EndpointException;
import app.vpn.error.InvalidAccessTokenException;
import app.vpn.error.NoNetworkException;
import app.vpn.error.UnknownVpnException;
import app.model.DataSubscription;
import app.model.FreeSubscription;
import app.model.FreeTier;
import app.model.PlanStatus;
import app.billing.purchase2.PurchaseService;
import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountPresenter implements AccountStatusPresenter {
    private final PurchaseService upgradePlanService;
    private final SchedulerProvider schedulerProvider;

    /**
     * Holds every request started by start(); releaseView() clears it, which disposes whatever is
     * still pending.
     */
    private final CompositeDisposable disposables;

    /**
     * Handles of the latest request for each plan; start() reads them so it does not launch a
     * second request while one is in flight, and replaces a handle when it launches a new request.
     */
    private Disposable currentTierDisposable;
    private Disposable upcomingTierDisposable;

    // The view shows progress while either the new or the previous value is set
    @NotNull
    private final ReadWriteProperty shouldShowProgressBarDelegate = new ObservableProperty<Boolean>(false) {
        // ObservableProperty calls afterChange after every set, even when the value does not
        // change, and passes the old and new values; the view is read at that moment, so nothing
        // is shown while no view is attached.
        @Override
        protected void afterChange(KProperty<?> property, Boolean old, Boolean newValue) {
            AccountStatusView view = getView();
            if (view != null)
                view.showProgress(newValue | old);
        }
    };

    /**
     * The two plan queries are built once and subscribed anew by each start() that launches a
     * request.
     */
    @NotNull
    private final Single<PlanStatus> currentTierObservable;
    @NotNull
    private final Single<PlanStatus> upcomingTierObservable;

    /**
     * Null while no view is attached, so every view call in this class is guarded.
     */
    @Nullable
    private AccountStatusView view;

    public AccountPresenter(@NotNull PurchaseService upgradePlanService,
                            @NotNull SchedulerProvider schedulerProvider) {
        this.upgradePlanService = upgradePlanService;
        this.schedulerProvider = schedulerProvider;

        disposables = new CompositeDisposable();
        // Both handles start from Disposables.disposed() so that start() can pass them to isRunning before
        // any request has been made.
        currentTierDisposable = Disposables.disposed();
        upcomingTierDisposable = Disposables.disposed();

        // hide() wraps each service Single so that the presenter's chain cannot be cast back to
        // the source's own type.
        currentTierObservable = upgradePlanService.getCurrentTier().hide();
        upcomingTierObservable = upgradePlanService.getActiveTier().hide();
    }

    @Override
    public void detachView() {
        AccountStatusPresenter.DefaultImpls.detachView(this);
    }

    @Override
    public void releaseView() {
        // clear() disposes the pending requests but leaves the composite usable, so a later
        // start() can add new ones; it runs before the view is released, so disposed requests
        // deliver no further callbacks.
        disposables.clear();
        AccountStatusPresenter.DefaultImpls.releaseView(this);
    }

    @Override
    public void attach(@NotNull AccountStatusView view) {
        AccountStatusPresenter.DefaultImpls.attachView(this, view);
    }

    @Override
    public void setView(AccountStatusView accountStatusView) {
        this.view = accountStatusView;
    }

    @Override
    public AccountStatusView getView() {
        return view;
    }

    @Override
    public void onBuyClicked() {
        AccountStatusView view = getView();
        if (view != null) {
            view.navigateToFeatures();
        }
    }

    @Override
    public void start() {
        // Restores the flag from the two handles, and then each request that is not running sets
        // it true before launching. With neither request running, the view sees
        // showProgress(false), then true, then true.
        boolean progressVisible = RxExtensionsKt.isRunning(currentTierDisposable) ||
                RxExtensionsKt.isRunning(upcomingTierDisposable);

        setShouldShowProgressBar(progressVisible);

        if (!RxExtensionsKt.isRunning(currentTierDisposable)) {
            setShouldShowProgressBar(true);
            // Results arrive on the UI scheduler, where handleTier updates the view; each callback
            // then sets the flag false.
            currentTierDisposable = RxExtensionsKt.defaultSchedulers(currentTierObservable,
                    schedulerProvider)
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Consumer<PlanStatus>() {
                        @Override
                        public void accept(PlanStatus tier) {
                            handleTier(tier);
                            // With both requests started the flag is true. The first request to
                            // finish sets it false, but the delegate still shows progress (old
                            // true | new false). The bar hides only when the second request also
                            // sets false (false | false).
                            setShouldShowProgressBar(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            // Branches are tested in order, so a throwable that matches several
                            // types takes the first branch; any type not listed falls to the last
                            // branch and also shows the limits error.
                            if (error instanceof InvalidAccessTokenException) {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showAuthenticationError();
                                }
                            } else if (error instanceof EndpointException) {
                                EndpointException endPointException = (EndpointException) error;
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showApiError(endPointException.getCode());
                                }
                            } else if (error instanceof NoNetworkException ||
                                    error instanceof UnknownHostException) {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showInternetError();
                                }
                            } else if (error instanceof UnknownVpnException) {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showLimitsError();
                                }
                            } else {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showLimitsError();
                                }
                            }
                            // The flag is cleared and the error is logged whichever branch ran.
                            setShouldShowProgressBar(false);
                            Timber.e(error, "Error fetching current tier");
                        }
                    });
            // Kept in the composite as well, so releaseView() can dispose it.
            DisposableKt.addTo(currentTierDisposable, disposables);
        }

        if (!RxExtensionsKt.isRunning(upcomingTierDisposable)) {
            setShouldShowProgressBar(true);
            // Same pattern as the current-tier request, with results passed to handleUpcomingTier.
            upcomingTierDisposable = RxExtensionsKt.defaultSchedulers(upcomingTierObservable,
                    schedulerProvider)
                    .subscribe(new Consumer<PlanStatus>() {
                        @Override
                        public void accept(PlanStatus tier) {
                            handleUpcomingTier(tier);
                            setShouldShowProgressBar(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            // Same mapping as the current-tier handler, except that a throwable of
                            // an unlisted type shows nothing and is only logged.
                            if (error instanceof InvalidAccessTokenException) {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showAuthenticationError();
                                }
                            } else if (error instanceof EndpointException) {
                                EndpointException endPointException = (EndpointException) error;
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showApiError(endPointException.getCode());
                                }
                            } else if (error instanceof NoNetworkException ||
                                    error instanceof UnknownHostException) {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showInternetError();
                                }
                            } else if (error instanceof UnknownVpnException) {
                                AccountStatusView view = getView();
                                if (view != null) {
                                    view.showLimitsError();
                                }
                            } else {
                                Timber.e(error, "Unknown error when connecting to the vpn");
                            }
                            setShouldShowProgressBar(false);
                            Timber.e(error, "Error fetching upcoming tier");
                        }
                    });
            DisposableKt.addTo(upcomingTierDisposable, disposables);
        }
    }

    /**
     * FreeTier and DataSubscription are handed to the view, FreeSubscription shows that no plan is
     * active, and any other PlanStatus leaves the view unchanged.
     */
    private void handleTier(PlanStatus tier) {
        if (tier instanceof FreeTier) {
            FreeTier freeTier = (FreeTier) tier;
            AccountStatusView view = getView();
            if (view != null)
                view.showCurrentSubscription(freeTier);
        } else if (tier instanceof DataSubscription) {
            DataSubscription dataSubscription = (DataSubscription) tier;
            AccountStatusView view = getView();
            if (view != null)
                view.showActiveDataTier(dataSubscription);
        } else if (tier instanceof FreeSubscription) {
            AccountStatusView view = getView();
            if (view != null)
                view.showNoActivePlan();
        }
    }

    /**
     * An upcoming DataSubscription hides the buy button and is shown; FreeSubscription shows the
     * buy button and an empty upcoming slot; any other subtype leaves the view as it is.
     */
    private void handleUpcomingTier(PlanStatus tier) {
        if (tier instanceof FreeTier) {
            // A free tier leaves the upcoming plan as it is
        } else if (tier instanceof DataSubscription) {
            DataSubscription upcomingPro = (DataSubscription) tier;
            AccountStatusView view = getView();
            if (view != null) {
                view.setBuyButtonVisible(false);
            }
            view = getView();
            if (view != null)
                view.showUpcomingTier(upcomingPro);
        } else if (tier instanceof FreeSubscription) {
            AccountStatusView view = getView();
            if (view != null)
                view.setBuyButtonVisible(true);
            view = getView();
            if (view != null)
                view.showNoUpcomingPlan();
        }
    }

    /**
     * Goes through the delegate so that every write, including one with the same value, reaches
     * afterChange and the view.
     */
    private void setShouldShowProgressBar(boolean shouldShowProgressBar) {
        this.shouldShowProgressBarDelegate.setValue(this, properties[0], shouldShowProgressBar);
    }

    /**
     * Property descriptors passed to the delegate; index 0 describes shouldShowProgressBar, which
     * afterChange receives but does not read.
     */
    static final KProperty[] properties;

    static {
        // Builds the descriptor from this class and the property's name and getter signature, and
        // stores it at index 0.
        MutablePropertyReference1Impl shouldShowProgressBarProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountPresenter.class),
                "shouldShowProgressBar", "getShouldShowProgressBar()Z");
        Reflection.mutableProperty1(shouldShowProgressBarProperty);
        properties = new KProperty[]{shouldShowProgressBarProperty};
    }
}
