/*
 * Drives the home screen. start() fires an authorization refresh and a server fetch whose results
 * are only logged, then syncs purchases and checks the account status unless those requests are
 * still running. The purchase sync and the status check run on the io scheduler and report on the
 * ui scheduler; each is held in its own handle field and in one CompositeDisposable that
 * releaseView() clears. Each event callback maps to one view call, and every view call is skipped
 * while no view is attached.
 */
package com.velvivia.consumervpn.presentation.features.home;

import timber.log.Timber;
import app.model.AccountStatus;
import app.auth.AuthService;
import app.session.SessionService;
import app.servers.ServersService;
import app.servers.settings.ServerSettingsRepository;
import app.billing.purchase2.PurchaseService;

import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.RxExtensionsKt;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import org.jetbrains.annotations.NotNull;

public final class HomePresenterImpl implements HomePresenter {

    private final AuthService userAuthenticationService;
    private final SessionService userAuthorizationService;
    private final ServersService serversService;
    private final SchedulerProvider schedulerProvider;
    private final PurchaseService upgradePlanService;

    private HomeView view;
    /**
     * Holds the purchase-sync and account-status requests so that releaseView() can dispose them
     * together.
     */
    private final CompositeDisposable disposables;
    /**
     * Handles start out already disposed; start() checks them with isRunning before launching a
     * request, so a request that is still running is not duplicated.
     */
    private Disposable refreshTokenDisposable;
    private Disposable purchaseValidationDisposable;
    private Disposable freeTrialDisposable;

    public HomePresenterImpl(@NotNull AuthService userAuthenticationService,
                             @NotNull SessionService userAuthorizationService,
                             @NotNull ServersService serversService,
                             @NotNull SchedulerProvider schedulerProvider,
                             @NotNull ServerSettingsRepository settingsService,
                             @NotNull EventStore<Event.Empty> connectionEventBus,
                             @NotNull BooleanListener startupStatus,
                             @NotNull PurchaseService upgradePlanService) {
        this.userAuthenticationService = userAuthenticationService;
        this.userAuthorizationService = userAuthorizationService;

        this.serversService = serversService;
        this.schedulerProvider = schedulerProvider;
        this.upgradePlanService = upgradePlanService;

        disposables = new CompositeDisposable();
        refreshTokenDisposable = Disposables.disposed();
        purchaseValidationDisposable = Disposables.disposed();
        freeTrialDisposable = Disposables.disposed();
    }

    @Override
    public void detachView() {
        HomePresenterDefaults.detachDefault(this);
    }

    @Override
    public void releaseView() {
        // clear() disposes the pending requests but keeps the composite reusable for the next
        // start().
        disposables.clear();
        HomePresenterDefaults.releaseDefault(this);
    }

    @Override
    public void setView(HomeView view) {
        this.view = view;
    }

    @Override
    public void attach(@NotNull HomeView view) {
        HomePresenterDefaults.attachDefault(this, view);
    }

    @Override
    public HomeView getView() {
        return view;
    }

    /**
     * An active subscription shows the refreshing state, a completed purchase shows the connected
     * state, and a logout shows the upgrade dialog.
     */
    @Override
    public void onSubscriptionActive() {
        HomeView view = getView();
        if (view != null) {
            view.showRefreshing();
        }
    }

    @Override
    public void onPurchaseCompleted() {
        HomeView view = getView();
        if (view != null) {
            view.showConnected();
        }
    }

    @Override
    public void onLoggedOut() {
        HomeView view = getView();
        if (view != null) {
            view.showUpgradeDialog();
        }
    }

    @Override
    public void start() {
        // The success actions for both calls do nothing; only failures are logged, through the
        // shared logger instances.
        userAuthorizationService.refreshAuthorization().subscribe(
                OnRefreshTokenScheduled.INSTANCE,
                RefreshTokenErrorLogger.INSTANCE);

        serversService.fetchServers().subscribe(
                OnServersRefreshScheduled.INSTANCE,
                ServersRefreshErrorLogger.INSTANCE);

        // Shows progress only while the token-refresh handle reports running.
        if (RxExtensionsKt.isRunning(refreshTokenDisposable)) {
            HomeView view = getView();
            if (view != null) view.showProgress(true);
        }

        // Skipped while an earlier sync is still running; otherwise the new handle replaces the
        // old one and joins the composite.
        if (!RxExtensionsKt.isRunning(purchaseValidationDisposable)) {
            purchaseValidationDisposable =
                    upgradePlanService.syncPurchases()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                    PurchaseValidationSuccess.INSTANCE,
                                    PurchaseValidationErrorLogger.INSTANCE);
            DisposableKt.addTo(purchaseValidationDisposable, disposables);
        }

        // Uses the same guard; the status decides whether the view shows the new-user state or the
        // expired state.
        if (!RxExtensionsKt.isRunning(freeTrialDisposable)) {
            freeTrialDisposable =
                    userAuthenticationService.getAccountStatus()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(new Consumer<AccountStatus>() {
                                @Override
                                public void accept(AccountStatus accountStatus) {
                                    // The null check comes first because a switch on a null enum
                                    // value throws NullPointerException; null is treated like an
                                    // active subscription.
                                    if (accountStatus != null) {
                                        switch (accountStatus) {
                                            case NEW:
                                                Timber.i("New user");
                                                HomeView view = getView();
                                                if (view != null)
                                                    view.showNewUser();
                                                break;
                                            case EXPIRED:
                                                Timber.i("User expired");
                                                // The view variable declared under NEW stays in
                                                // scope in later cases, which is why this case
                                                // assigns it instead of declaring it.
                                                view = getView();
                                                if (view != null)
                                                    view.showSubscriptionExpired();
                                                break;
                                            // Every status other than NEW and EXPIRED only logs
                                            // and leaves the view as it is.
                                            default:
                                                Timber.i("User with active subscription");
                                                break;
                                        }
                                    } else {
                                        Timber.i("User with active subscription");
                                    }
                                }
                            }, FreeTrialErrorLogger.INSTANCE);
            DisposableKt.addTo(freeTrialDisposable, disposables);
        }
    }
}
