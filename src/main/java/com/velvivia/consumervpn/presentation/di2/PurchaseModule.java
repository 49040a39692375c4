/*
 * Turns services into screen presenters, with one @Provides method per presenter interface. Each
 * method picks the services its presenter needs out of the component and passes them to the
 * implementation's constructor. That constructor's parameter order often differs from the
 * method's. No method has a scope annotation, so every injection gets a freshly built presenter.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.auth.AuthService;
import app.billing.gateway.BillingGateway;
import app.billing.purchase2.PurchaseService;
import app.servers.ServersService;
import app.servers.settings.ServerSettingsRepository;
import app.session.SessionService;

import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.features.about.AboutPresenter;
import com.velvivia.consumervpn.presentation.features.about.AboutPresenterImpl;
import com.velvivia.consumervpn.presentation.features.account.AccountPresenter;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusPresenter;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.features.home.HomePresenterImpl;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardPresenter;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardPresenterImpl;
import com.velvivia.consumervpn.presentation.features.home.summary.HomeSummaryPresenter;
import com.velvivia.consumervpn.presentation.features.home.summary.HomeSummaryPresenterImpl;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationPresenter;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationPresenterImpl;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenterImpl;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosurePresenter;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosurePresenterImpl;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionPresenter;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionPresenterImpl;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailPresenter;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailPresenterImpl;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListPresenter;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListPresenterImpl;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenterImpl;
import com.velvivia.consumervpn.presentation.features.support.SupportPresenter;
import com.velvivia.consumervpn.presentation.features.support.SupportPresenterImpl;
import com.velvivia.consumervpn.presentation.ui.settings.SettingsPresenter;
import com.velvivia.consumervpn.presentation.ui.settings.SettingsPresenterImpl;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Builds the presenter of each screen from the services the component holds.
 */
@Module
public final class PurchaseModule {

    @Provides
    public final SplashPresenter splashPresenter(SchedulerProvider schedulerProvider, AuthService authService,
                                                 BooleanListener firstRunStore) {
        // The BooleanListener here is the one AppModule binds as a FirstRunStore. The arguments
        // keep their declared order.
        return new SplashPresenterImpl(schedulerProvider, authService, firstRunStore);
    }

    @Provides
    public final LoginPresenter login() {
        // Needs nothing from the component, and the same holds for the support and about
        // presenters below.
        return new LoginPresenterImpl();
    }

    @Provides
    public final PrivacyDisclosurePresenter privacyDisclosure(SchedulerProvider schedulerProvider,
                                                              AuthService authService) {
        // The implementation takes the AuthService first, the reverse of this method's parameters.
        // The factory calls this method in the method's own order.
        return new PrivacyDisclosurePresenterImpl(authService, schedulerProvider);
    }

    @Provides
    public final EmailConfirmationPresenter emailConfirmation(SchedulerProvider schedulerProvider,
                                                              AuthService authService) {
        // Unlike privacyDisclosure, this implementation takes the schedulers first, the same order
        // as the parameters.
        return new EmailConfirmationPresenterImpl(schedulerProvider, authService);
    }

    @Provides
    public final HomePresenter homePresenter(SchedulerProvider schedulerProvider, AuthService authService,
                                             SessionService sessionService, ServersService serversService,
                                             ServerSettingsRepository settingsRepository,
                                             EventStore<Event.Empty> connectionEventBus,
                                             PurchaseService purchaseService, BooleanListener startupStatus) {
        // Eight services pass through in a new order: the schedulers move to fourth place, the
        // BooleanListener, named startupStatus here, moves to seventh, and the PurchaseService
        // moves to last. All eight types differ, so a wrong order fails to compile instead of
        // silently swapping values.
        return new HomePresenterImpl(authService, sessionService, serversService, schedulerProvider,
                settingsRepository, connectionEventBus, startupStatus, purchaseService);
    }

    @Provides
    public final DashboardPresenter dashboard(BillingGateway billingGateway, SchedulerProvider schedulerProvider,
                                              ServerSettingsRepository settingsRepository,
                                              EventStore<Event.Empty> connectionEventBus) {
        // The arguments pass in their declared order. The BillingGateway is the one ServiceModule
        // builds over the VPN manager, the AuthService and the server settings.
        return new DashboardPresenterImpl(billingGateway, schedulerProvider, settingsRepository, connectionEventBus);
    }

    @Provides
    public final HomeSummaryPresenter homeSummary(ServersService serversService,
                                                  ServerSettingsRepository settingsRepository,
                                                  BillingGateway billingGateway,
                                                  EventStore<Event.Empty> connectionEventBus,
                                                  SchedulerProvider schedulerProvider) {
        // Takes the same services as the dashboard plus the ServersService, in declared order.
        return new HomeSummaryPresenterImpl(serversService, settingsRepository, billingGateway,
                connectionEventBus, schedulerProvider);
    }

    @Provides
    public final SettingsPresenter settingsPresenter(ServerSettingsRepository settingsRepository,
                                                     BillingGateway billingGateway, AuthService authService,
                                                     SchedulerProvider schedulerProvider) {
        // Settings work over the server settings repository, the billing gateway and the
        // AuthService; the arguments keep their declared order.
        return new SettingsPresenterImpl(settingsRepository, billingGateway, authService, schedulerProvider);
    }

    @Provides
    public final SupportPresenter support() {
        return new SupportPresenterImpl();
    }

    @Provides
    public final AboutPresenter about() {
        return new AboutPresenterImpl();
    }

    @Provides
    public final AccountStatusPresenter accountStatus(PurchaseService purchaseService,
                                                      SchedulerProvider schedulerProvider) {
        // AccountPresenter is the implementation behind AccountStatusPresenter; unlike the rest of
        // this module, its class name has no Impl suffix.
        return new AccountPresenter(purchaseService, schedulerProvider);
    }

    @Provides
    public final TierListPresenter provideTierListPresenter(PurchaseService purchaseService,
                                                           SchedulerProvider schedulerProvider) {
        // The three purchase screens (tier list, tier detail and subscription) share one
        // constructor shape: the PurchaseService first, then the schedulers.
        return new TierListPresenterImpl(purchaseService, schedulerProvider);
    }

    @Provides
    public final TierDetailPresenter tierDetail(PurchaseService purchaseService,
                                                SchedulerProvider schedulerProvider) {
        return new TierDetailPresenterImpl(purchaseService, schedulerProvider);
    }

    @Provides
    public final SubscriptionPresenter subscription(PurchaseService purchaseService,
                                                    SchedulerProvider schedulerProvider) {
        return new SubscriptionPresenterImpl(purchaseService, schedulerProvider);
    }
}
