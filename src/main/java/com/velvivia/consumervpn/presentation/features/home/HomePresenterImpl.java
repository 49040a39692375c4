package com.velvivia.consumervpn.presentation.features.home;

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

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the home screen. On start it triggers token and server refreshes, syncs purchases,
 * and shows new-user or expired messages based on the account status.
 */
public final class HomePresenterImpl implements HomePresenter {

    private final AuthService userAuthenticationService;
    private final SessionService userAuthorizationService;
    private final ServersService serversService;
    private final SchedulerProvider schedulerProvider;
    private final PurchaseService upgradePlanService;

    private HomeView view;
    private final i.b.b0.a disposables;
    private i.b.b0.b refreshTokenDisposable;
    private i.b.b0.b purchaseValidationDisposable;
    private i.b.b0.b freeTrialDisposable;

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

        disposables = new i.b.b0.a();
        refreshTokenDisposable = i.b.b0.c.a();
        purchaseValidationDisposable = i.b.b0.c.a();
        freeTrialDisposable = i.b.b0.c.a();
    }

    @Override
    public void detachView() {
        HomePresenterDefaults.detachDefault(this);
    }

    @Override
    public void releaseView() {
        // Only the handles registered with disposables, the purchase sync and the account status
        // request, are covered by this call.
        disposables.c();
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
        // The token and server refreshes are subscribed without keeping the returned handle. They
        // are never added to disposables, and their callbacks only log.
        userAuthorizationService.refreshAuthorization().a(
                OnRefreshTokenScheduled.INSTANCE,
                RefreshTokenErrorLogger.INSTANCE);

        serversService.fetchServers().a(
                OnServersRefreshScheduled.INSTANCE,
                ServersRefreshErrorLogger.INSTANCE);

        if (RxExtensionsKt.isRunning(refreshTokenDisposable)) {
            HomeView view = getView();
            if (view != null) view.showProgress(true);
        }

        // A purchase sync still running from an earlier start() is not restarted.
        if (!RxExtensionsKt.isRunning(purchaseValidationDisposable)) {
            purchaseValidationDisposable =
                    upgradePlanService.syncPurchases()
                            .b(schedulerProvider.io())
                            .a(schedulerProvider.ui())
                            .a(
                                    PurchaseValidationSuccess.INSTANCE,
                                    PurchaseValidationErrorLogger.INSTANCE);
            i.b.h0.a.a(purchaseValidationDisposable, disposables);
        }

        // The account status request uses the same guard, so a second start() while it runs starts
        // nothing new here.
        if (!RxExtensionsKt.isRunning(freeTrialDisposable)) {
            freeTrialDisposable =
                    userAuthenticationService.getAccountStatus()
                            .b(schedulerProvider.io())
                            .a(schedulerProvider.ui())
                            .a(new i.b.d0.e_2<AccountStatus>() {
                                @Override
                                public void b(AccountStatus accountStatus) {
                                    // A null status is logged the same way as an active
                                    // subscription and changes nothing on screen.
                                    if (accountStatus != null) {
                                        switch (accountStatus) {
                                            case NEW:
                                                p.a.a.c("New user");
                                                HomeView view = getView();
                                                if (view != null)
                                                    view.showNewUser();
                                                break;
                                            case EXPIRED:
                                                p.a.a.c("User expired");
                                                view = getView();
                                                if (view != null)
                                                    view.showSubscriptionExpired();
                                                break;
                                            // Any status other than NEW or EXPIRED counts as
                                            // active and is only logged.
                                            default:
                                                p.a.a.c("User with active subscription");
                                                break;
                                        }
                                    } else {
                                        p.a.a.c("User with active subscription");
                                    }
                                }
                            }, FreeTrialErrorLogger.INSTANCE);
            i.b.h0.a.a(freeTrialDisposable, disposables);
        }
    }
}
