/*
 * Builds and holds the application's object graph: a builder gathers five modules, the constructor
 * wires provider fields in initialize(), and inject methods push dependencies into
 * ConsumerApplication, StartupReceiver, VpnReceiver and, through a nested subcomponent, each
 * screen. The same types are produced by two routes: provider fields assigned once in
 * initialize(), which the presenters read, and private methods that call the static provide
 * methods directly, which the receivers and the application use. Providers wrapped in DoubleCheck
 * keep the first instance they create, and the rest go back to their factory on every get().
 * Screens call getRootComponent() first, then createInjector() with one ActivityModule, then
 * inject().
 */
package com.velvivia.consumervpn.presentation.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.velvivia.consumervpn.data.datasource.InAppPurchaseApiDataSource;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;
import com.velvivia.consumervpn.data.receivers.StartupReceiver;
import com.velvivia.consumervpn.data.receivers.StartupReceiverMembersInjector;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.data.receivers.VpnReceiverMembersInjector;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.ConsumerApplicationMembersInjector;
import com.velvivia.consumervpn.presentation.VpnNotificationController;
import com.velvivia.consumervpn.presentation.common.hub.HubFragment;
import com.velvivia.consumervpn.presentation.common.hub.HubFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.ui.settings.SettingsPresenter;
import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.di.module.AboutPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.AccountStatusPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.ActivityModule;
import com.velvivia.consumervpn.presentation.di2.AppModule;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule_ProvideDefaultRegistrationRepositoryFactory;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule_ProvidePurchaseRepositoryFactory;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule_ProvideRegistrationRepositoryFactory;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule_ProvideVpnConnectionRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.module.EmailConfirmationPresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.HomeFragmentPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.HomePresenterFactory;
import com.velvivia.consumervpn.presentation.di2.HomeSummaryFactory;
import com.velvivia.consumervpn.presentation.di2.LoginFactory;
import com.velvivia.consumervpn.presentation.di2.PrivacyDisclosurePresenterFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideActivityFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideAnalyticsFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideBillingManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideApplicationFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideAuthServiceFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideBillingGatewayFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideConfigFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideEventBusFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideEventLoggerFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideFeatureNavigatorFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideInAppPurchaseApiDataSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideLicenseRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideResourcesFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideLocationServiceFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideNotificationHelperFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideNotificationManagerFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvidePortServiceFactory;
import com.velvivia.consumervpn.presentation.di2.ProvidePreferencesRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvidePurchaseServiceFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvidePurchaserFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideRouterFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideSecureSharedPreferencesFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideServerSettingsRepositoryFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideServersServiceFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideSessionServiceFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideSettingsPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.ProvideUserRegistrationApiDataSourceFactory;
import com.velvivia.consumervpn.presentation.di.module.ProvideVpnManagerFactory;
import com.velvivia.consumervpn.presentation.di2.PurchaseModule;
import com.velvivia.consumervpn.presentation.di.module.ReceiverModule;
import com.velvivia.consumervpn.presentation.di.module.ServiceModule;
import com.velvivia.consumervpn.presentation.di2.SplashPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.StorageModule;
import com.velvivia.consumervpn.presentation.di2.StorageModule_ProvideCommonSettingsStoreFactory;
import com.velvivia.consumervpn.presentation.di2.StorageModule_ProvideCredentialsStoreFactory;
import com.velvivia.consumervpn.presentation.di2.StorageModule_ProvideGsonFactory;
import com.velvivia.consumervpn.presentation.di2.StorageModule_ProvideSettingsStoreFactory;
import com.velvivia.consumervpn.presentation.di2.StorageModule_ProvideSharedPreferencesFactory;
import com.velvivia.consumervpn.presentation.di2.SubscriptionPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.SupportPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.TierDetailPresenterFactory;
import com.velvivia.consumervpn.presentation.di2.TierListPresenter_Factory;
import com.velvivia.consumervpn.presentation.di2.VpnNotificationController_Factory;
import com.velvivia.consumervpn.presentation.di2.VpnNotificationFactory_Factory;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.features.about.AboutActivity;
import com.velvivia.consumervpn.presentation.features.about.AboutActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.about.AboutPresenter;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusActivity;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusPresenter;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.HomeActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardPresenter;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardFragment;
import com.velvivia.consumervpn.presentation.features.home.drawer.HomeDrawer;
import com.velvivia.consumervpn.presentation.features.home.drawer.HomeDrawerMembersInjector;
import com.velvivia.consumervpn.presentation.features.home.summary.HomeSummaryPresenter;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationActivity;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationPresenter;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosureActivity;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosureActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosurePresenter;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionActivity;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionPresenter;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailPresenter;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListPresenter;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivityMembersInjector;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.features.support.SupportPresenter;
import com.velvivia.consumervpn.presentation.features.support.SupportSelectionActivity;
import com.velvivia.consumervpn.presentation.features.support.SupportSelectionActivityMembersInjector;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.base.PresenterActivityMembersInjector;
import com.velvivia.consumervpn.presentation.base.PresenterFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.base.PresenterPreferenceFragmentMembersInjector;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.service.AccountService;
import app.service.CredentialsFetcher;
import app.service.LocationService;
import app.service.PortService;
import app.service.SubscriptionService;
import app.service.VpnManager;
import app.repository.ConnectionRequestSettingsRepository;
import app.repository.CredentialsRepository;
import app.repository.GeneralConnectionSettingsRepository;
import app.auth.AuthService;
import app.billing.gateway.BillingGateway;
import app.billing.purchase2.PurchaseService;
import app.servers.ServersService;
import app.session.SessionService;
import app.servers.settings.ServerSettingsRepository;
import app.billing.BillingManager;
import lib.core.main.platform.vpn.VpnServiceFacade;
import app.core.domain.repository.license.LicenseRepository;
import com.google.gson.Gson;
import app.vpn.sdk.VpnSdk;

import javax.inject.Provider;

/**
 * Every module field is final and set in the constructor, while the provider fields cannot be
 * final because they are assigned inside initialize() rather than in the constructor body.
 */
public final class ConsumerComponentImpl implements AppComponent {
    /**
     * Wrapped in DoubleCheck, so every factory below that takes the application receives the one
     * instance first obtained from the app module.
     */
    private Provider<Application> applicationProvider;

    /**
     * Preferences from the storage module; only userStoreProvider reads it, while the settings
     * stores read secureStoreProvider instead.
     */
    private Provider<SharedPreferences> prefsProvider;

    /**
     * Typed as Gson but built by ProvideConfigFactory; it feeds the credentials store, the
     * settings store behind sessionCacheProvider and the three data-source repositories, but not
     * the common settings store, which gets storageSerializerProvider.
     */
    private Provider<Gson> serializerProvider;

    /**
     * Credentials store read by both authServiceProvider and sessionServiceProvider as their first
     * dependency.
     */
    private Provider<CredentialsRepository> userStoreProvider;

    private Provider<LocationService> locationServiceProvider;

    /**
     * Depends on billingGatewayProvider, schedulerProvider and the three notification providers,
     * so its first get() builds that whole chain through factories rather than through the private
     * methods.
     */
    private Provider<VpnNotificationController> vpnNotificationControllerProvider;

    /**
     * Not wrapped in DoubleCheck, so notificationChannelProvider and the notification controller
     * each ask the factory separately.
     */
    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<VpnNotificationChannel> notificationChannelProvider;

    /**
     * Read by vpnManagerProvider and by the notification controller.
     */
    private Provider<VpnNotificationFactory> notificationFactoryProvider;

    /**
     * Only billingGatewayProvider reads this field.
     */
    private Provider<VpnManager> vpnManagerProvider;

    /**
     * Built by ProvideRouterFactory; read by the notification controller and by eleven of the
     * fourteen presenter factories, all except login, support and about.
     */
    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<PortService> portServiceProvider;

    /**
     * Wraps locationServiceProvider; read by the home and home summary presenters.
     */
    private Provider<ServersService> serversServiceProvider;

    /**
     * Secure preferences from the app module, shared by the two settings stores and
     * firstRunStoreProvider.
     */
    private Provider<SharedPreferences> secureStoreProvider;

    /**
     * Wrapped in DoubleCheck, so the home, dashboard and home summary presenters all talk to one
     * EventStore.
     */
    private Provider<EventStore<Event.Empty>> eventBusProvider;

    /**
     * Registration data source consumed by both authApiProvider and accountApiProvider.
     */
    private Provider<InUserRegistrationApiDataSource> registrationDataSourceProvider;

    /**
     * Typed AccountService, built from the registration data source; authServiceProvider takes it
     * as its fourth dependency.
     */
    private Provider<AccountService> authApiProvider;

    /**
     * Typed CredentialsFetcher; authServiceProvider takes it as its fifth dependency.
     */
    private Provider<CredentialsFetcher> accountApiProvider;

    /**
     * ConnectionRequestSettingsRepository read by authServiceProvider and mediaConnectionProvider.
     */
    private Provider<ConnectionRequestSettingsRepository> tokenCacheProvider;

    private Provider<AuthService> authServiceProvider;

    /**
     * This is app.service.SessionService, a different type from the app.session.SessionService
     * held by sessionServiceProvider below despite the same simple name.
     */
    private Provider<app.service.SessionService> tokenStoreProvider;

    /**
     * Holds app.session.SessionService; among the presenters only the home presenter reads it.
     */
    private Provider<SessionService> sessionServiceProvider;

    /**
     * GeneralConnectionSettingsRepository read by authServiceProvider and mediaConnectionProvider.
     */
    private Provider<GeneralConnectionSettingsRepository> sessionCacheProvider;

    /**
     * ServerSettingsRepository; read by billingGatewayProvider and by the home, dashboard, home
     * summary and hub presenters.
     */
    private Provider<ServerSettingsRepository> mediaConnectionProvider;

    /**
     * In-app purchase data source read only by vpnApiProvider.
     */
    private Provider<InAppPurchaseApiDataSource> purchaseDataSourceProvider;

    /**
     * Only vpnApiProvider reads this field.
     */
    private Provider<BillingManager> billingManagerProvider;

    /**
     * Read by the notification controller and by the dashboard, home summary and hub presenters.
     */
    private Provider<BillingGateway> billingGatewayProvider;

    /**
     * Gson from the storage module, read only by tokenCacheProvider.
     */
    private Provider<Gson> storageSerializerProvider;

    /**
     * Typed SubscriptionService; read by authServiceProvider and subscriptionRepositoryProvider.
     */
    private Provider<SubscriptionService> vpnApiProvider;

    /**
     * Typed PurchaseService; read by the home, tier list, tier detail, account status and
     * subscription presenters.
     */
    private Provider<PurchaseService> subscriptionRepositoryProvider;

    /**
     * Typed BooleanListener; read by the splash and home presenters.
     */
    private Provider<BooleanListener> firstRunStoreProvider;

    /**
     * Typed VpnSdk and wrapped in DoubleCheck, so the VPN manager, location, port, registration,
     * VPN connection and purchase repository factories all share one instance.
     */
    private Provider<VpnSdk> analyticsProvider;

    /**
     * The five module fields serve the private provide methods, which run only after construction;
     * initialize() reads the constructor parameters instead.
     */
    private final AppModule appModule;

    private final StorageModule storageModule;

    private final DataSourceModule dataSourceModule;

    private final ServiceModule serviceModule;

    private final ReceiverModule receiverModule;

    /**
     * Private, so instances come only from ConsumerComponentBuilder.build(), which ensures none of
     * the five modules is null.
     */
    private ConsumerComponentImpl(ServiceModule serviceModuleParam,
            StorageModule storageModuleParam, AppModule appModuleParam,
            DataSourceModule dataSourceModuleParam, ReceiverModule receiverModuleParam) {
        this.storageModule = storageModuleParam;
        this.appModule = appModuleParam;
        this.dataSourceModule = dataSourceModuleParam;
        this.serviceModule = serviceModuleParam;
        this.receiverModule = receiverModuleParam;

        // Runs last, so build() returns a component whose provider fields are all assigned before
        // any inject method or getRootComponent() can read them.
        initialize(serviceModuleParam, storageModuleParam, appModuleParam, dataSourceModuleParam,
                receiverModuleParam);
    }

    /**
     * Builds a fresh ServerSettingsRepository through the private methods rather than reading
     * mediaConnectionProvider, so each injection makes new calls for the connection-request store,
     * general store and port service.
     */
    private StartupReceiver injectStartupReceiver(StartupReceiver startupReceiver) {
        StartupReceiverMembersInjector.injectService(startupReceiver,
                serverSettingsRepository());
        return startupReceiver;
    }

    /**
     * billingGateway() calls vpnManager(), authService() and serverSettingsRepository(), so one
     * injection runs the whole chain of private builders, including the notification factory and
     * channel under vpnManager().
     */
    private VpnReceiver injectVpnReceiver(VpnReceiver vpnReceiver) {
        VpnReceiverMembersInjector.injectService(vpnReceiver, billingGateway());
        return vpnReceiver;
    }

    /**
     * Sets four members in order: VPN service facade, license repository, event logger and
     * notification controller; only the last is read from a provider field.
     */
    private ConsumerApplication injectApplication(ConsumerApplication consumerApplication) {
        // vpnServiceFacade() calls authService() directly and again inside billingGateway(), so
        // this single step runs the auth-service builder twice.
        ConsumerApplicationMembersInjector
                .injectVpnServiceFacade(consumerApplication, vpnServiceFacade());
        ConsumerApplicationMembersInjector
                .injectLicenseRepository(consumerApplication, getLicenseRepository());
        // The event logger has no provider field; it is requested from the app module on each
        // application injection.
        ConsumerApplicationMembersInjector
                .injectEventLogger(consumerApplication,
                        ProvideEventLoggerFactory.provideEventLogger(appModule));
        // vpnNotificationControllerProvider is wrapped in DoubleCheck, so repeated inject calls on this
        // component hand the application the same controller.
        ConsumerApplicationMembersInjector.injectVpnNotificationController(consumerApplication,
                vpnNotificationControllerProvider.get());
        return consumerApplication;
    }

    // Unscoped instances, built anew for each member injection.
    private ConnectionRequestSettingsRepository connectionRequestSettingsRepository() {
        // Pairs secure preferences with the storage-module Gson, matching tokenCacheProvider;
        // generalConnectionSettingsRepository() pairs the same preferences with the config value
        // instead.
        return StorageModule_ProvideCommonSettingsStoreFactory.provideCommonSettingsStore(
                storageModule, applicationProvider.get(), secureSharedPreferences(),
                StorageModule_ProvideGsonFactory.provideGson(storageModule));
    }

    /**
     * Constructed with new rather than through a module; its four arguments come from the private
     * builders, each called fresh.
     */
    private VpnServiceFacade vpnServiceFacade() {
        return new VpnServiceFacade(authService(), sessionService(), serversService(),
                billingGateway());
    }

    /**
     * Mirrors userStoreProvider: storage-module preferences plus the ProvideConfigFactory value,
     * not secureSharedPreferences().
     */
    private CredentialsRepository credentialsRepository() {
        return StorageModule_ProvideCredentialsStoreFactory.provideCredentialsStore(storageModule,
                applicationProvider.get(), sharedPreferences(),
                ProvideConfigFactory.provideConfig(appModule));
    }

    /**
     * Takes the same inputs in the same order as authApiProvider: the shared VpnSdk, a
     * registration data source requested on the spot, the application and the config value.
     */
    private AccountService accountService() {
        return DataSourceModule_ProvideRegistrationRepositoryFactory.provideClientRegistrationRepository(
                dataSourceModule, analyticsProvider.get(),
                ProvideUserRegistrationApiDataSourceFactory
                        .provideUserRegistrationApiDataSource(appModule),
                applicationProvider.get(), ProvideConfigFactory.provideConfig(appModule));
    }

    /**
     * Returns app.service.SessionService, which sessionService() below passes on as its second
     * dependency.
     */
    private app.service.SessionService vpnConnectionRepository() {
        return DataSourceModule_ProvideVpnConnectionRepositoryFactory
                .provideVpnConnectionRepository(dataSourceModule, analyticsProvider.get());
    }

    /**
     * Unlike accountService(), takes no VpnSdk; the registration data source is requested again
     * rather than shared with accountService().
     */
    private CredentialsFetcher credentialsFetcher() {
        return DataSourceModule_ProvideDefaultRegistrationRepositoryFactory
                .provideDefaultRegistrationRepository(dataSourceModule,
                        ProvideUserRegistrationApiDataSourceFactory
                                .provideUserRegistrationApiDataSource(appModule),
                        applicationProvider.get(), ProvideConfigFactory.provideConfig(appModule));
    }

    /**
     * Only the shared VpnSdk is passed in, so each call gets a location service around that single
     * VpnSdk instance.
     */
    private LocationService locationService() {
        return ProvideLocationServiceFactory.provideLocationService(dataSourceModule,
                analyticsProvider.get());
    }

    /**
     * Same pattern as locationService(): only the shared VpnSdk is passed in.
     */
    private PortService portService() {
        return ProvidePortServiceFactory.providePortService(dataSourceModule,
                analyticsProvider.get());
    }

    /**
     * Calls billingManager(), which asks the app module again on each call, matching the
     * billingManagerProvider argument of vpnApiProvider.
     */
    private SubscriptionService subscriptionService() {
        return DataSourceModule_ProvidePurchaseRepositoryFactory.providePurchaseRepository(
                dataSourceModule, applicationProvider.get(),
                ProvideInAppPurchaseApiDataSourceFactory.provideInAppPurchaseApiDataSource(appModule),
                billingManager(), ProvideConfigFactory.provideConfig(appModule),
                analyticsProvider.get());
    }

    /**
     * Each call builds a new notification factory through vpnNotificationFactory(), which in turn
     * requests a new channel and notification manager.
     */
    private VpnManager vpnManager() {
        return ProvideVpnManagerFactory.provideVpnManager(dataSourceModule,
                analyticsProvider.get(), vpnNotificationFactory());
    }

    /**
     * Keep these inputs in line with sessionCacheProvider: secure preferences plus the config
     * value.
     */
    private GeneralConnectionSettingsRepository generalConnectionSettingsRepository() {
        return StorageModule_ProvideSettingsStoreFactory.provideSettingsStore(storageModule,
                applicationProvider.get(), secureSharedPreferences(),
                ProvideConfigFactory.provideConfig(appModule));
    }

    /**
     * The only use of receiverModule; no provider field exists for it, so each application
     * injection builds a license repository from app-module resources.
     */
    private LicenseRepository getLicenseRepository() {
        return ProvideLicenseRepositoryFactory.provideLicenseRepository(receiverModule,
                ProvideResourcesFactory.provideResources(appModule));
    }

    /**
     * Credentials preferences from the storage module; secureSharedPreferences() below comes from
     * the app module instead.
     */
    private SharedPreferences sharedPreferences() {
        return StorageModule_ProvideSharedPreferencesFactory.provideCredentialsSharedPreferences(
                storageModule, applicationProvider.get());
    }

    private SharedPreferences secureSharedPreferences() {
        return ProvideSecureSharedPreferencesFactory.provideSecureSharedPreferences(appModule,
                applicationProvider.get());
    }

    /**
     * Requested from the app module with the shared application on every call.
     */
    private BillingManager billingManager() {
        return ProvideBillingManagerFactory.provideBillingManager(appModule,
                applicationProvider.get());
    }

    /**
     * Wraps a location service built by a fresh locationService() call.
     */
    private ServersService serversService() {
        return ProvideServersServiceFactory.provideServersService(serviceModule,
                locationService());
    }

    /**
     * Argument order (connection-request store, general store, port service) matches
     * mediaConnectionProvider.
     */
    private ServerSettingsRepository serverSettingsRepository() {
        return ProvideServerSettingsRepositoryFactory.provideServerSettingsRepository(
                serviceModule, connectionRequestSettingsRepository(),
                generalConnectionSettingsRepository(), portService());
    }

    /**
     * The six dependencies are built anew on each call. Its argument order matches
     * authServiceProvider in initialize().
     */
    private AuthService authService() {
        return ProvideAuthServiceFactory.provideAuthService(serviceModule,
                credentialsRepository(), connectionRequestSettingsRepository(),
                generalConnectionSettingsRepository(), accountService(), credentialsFetcher(),
                subscriptionService());
    }

    /**
     * Mirrors sessionServiceProvider: the credentials repository plus the app.service session type
     * from vpnConnectionRepository().
     */
    private SessionService sessionService() {
        return ProvideSessionServiceFactory.provideSessionService(serviceModule,
                credentialsRepository(), vpnConnectionRepository());
    }

    private VpnNotificationChannel vpnNotificationChannel() {
        // The local copy is passed twice, to the helper factory and to the notification manager it
        // wraps.
        AppModule appModule = this.appModule;
        return ProvideNotificationHelperFactory.provideNotificationHelper(appModule,
                ProvideNotificationManagerFactory.provideNotificationManager(appModule));
    }

    /**
     * Built on a new channel from vpnNotificationChannel() on each call.
     */
    private VpnNotificationFactory vpnNotificationFactory() {
        return VpnNotificationFactory_Factory.provideVpnNotificationFactory(appModule,
                vpnNotificationChannel());
    }

    /**
     * Arguments follow the order billingGatewayProvider uses: VPN manager, auth service, server
     * settings repository.
     */
    private BillingGateway billingGateway() {
        return ProvideBillingGatewayFactory.provideBillingGateway(serviceModule, vpnManager(),
                authService(), serverSettingsRepository());
    }

    /**
     * Only appModule can be supplied; the other four fields stay null until build() fills them
     * with no-argument instances.
     */
    public static final class ConsumerComponentBuilder {
        private ServiceModule serviceModule;

        private StorageModule storageModule;

        private AppModule appModule;

        private DataSourceModule dataSourceModule;

        private ReceiverModule receiverModule;

        private ConsumerComponentBuilder() {
        }

        /**
         * Calling build() twice reuses the module instances stored on the first call, so two
         * components would share modules but each gets its own provider fields.
         */
        public AppComponent build() {
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            if (storageModule == null) {
                this.storageModule = new StorageModule();
            }
            // Throws IllegalStateException when setAppModule() was never called, because AppModule
            // has no default here.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (dataSourceModule == null) {
                this.dataSourceModule = new DataSourceModule();
            }
            if (receiverModule == null) {
                this.receiverModule = new ReceiverModule();
            }
            return new ConsumerComponentImpl(serviceModule, storageModule, appModule,
                    dataSourceModule, receiverModule);
        }

        /**
         * Rejects null at once with NullPointerException instead of leaving it for build() to
         * report.
         */
        public ConsumerComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    public static ConsumerComponentBuilder builder() {
        return new ConsumerComponentBuilder();
    }

    /**
     * Non-static inner class that reads the outer component's provider fields directly, so its
     * presenters share outer DoubleCheck instances such as the event store; each
     * getRootComponent() call makes a new one with its own PurchaseModule and presenter cache.
     */
    private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
        /**
         * Created per subcomponent; every presenter factory below receives it as its first
         * argument.
         */
        private final PurchaseModule purchaseModule = new PurchaseModule();

        /**
         * Each presenter provider is wrapped in DoubleCheck, so two SplashActivity instances
         * injected through any injectors from this subcomponent receive the same SplashPresenter.
         */
        private Provider<SplashPresenter> splashPresenterProvider;

        private Provider<LoginPresenter> loginPresenterProvider;

        private Provider<EmailConfirmationPresenter> emailConfirmationPresenterProvider;

        private Provider<PrivacyDisclosurePresenter> privacyPresenterProvider;

        private Provider<HomePresenter> homePresenterProvider;

        private Provider<DashboardPresenter> dashboardPresenterProvider;

        /**
         * Holds a HomeSummaryPresenter from HomeSummaryFactory; injectHomeDrawer() reads it.
         */
        private Provider<HomeSummaryPresenter> homeDrawerPresenterProvider;

        /**
         * Holds a SettingsPresenter; injectSettingsFragment() hands it to the HubFragment.
         */
        private Provider<SettingsPresenter> hubPresenterProvider;

        private Provider<SupportPresenter> supportPresenterProvider;

        private Provider<AboutPresenter> aboutPresenterProvider;

        private Provider<TierListPresenter> tierListPresenterProvider;

        private Provider<TierDetailPresenter> tierDetailPresenterProvider;

        private Provider<AccountStatusPresenter> accountPresenterProvider;

        private Provider<SubscriptionPresenter> subscriptionPresenterProvider;

        /**
         * Providers are assigned eagerly here, but DoubleCheck defers building each presenter
         * until its first get().
         */
        private ActivitySubcomponentImpl() {
            initialize();
        }

        /**
         * Rejects a null module with NullPointerException; each call returns a new injector, while
         * presenters stay shared through this subcomponent.
         */
        @Override
        public ActivityComponent createInjector(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return new ActivityInjectorImpl(activityModule);
        }

        /**
         * Reads outer fields such as schedulerProvider and authServiceProvider, already assigned
         * by the outer constructor; no line here reads another field of this class, so their order
         * is free.
         */
        private void initialize() {
            this.splashPresenterProvider = DoubleCheck
                    .provider(SplashPresenterFactory.create(purchaseModule, schedulerProvider,
                            authServiceProvider, firstRunStoreProvider));

            // Needs only purchaseModule, as do the support and about presenters below.
            this.loginPresenterProvider = DoubleCheck.provider(LoginFactory.create(purchaseModule));

            this.emailConfirmationPresenterProvider = DoubleCheck.provider(
                    EmailConfirmationPresenterFactory.create(purchaseModule, schedulerProvider,
                            authServiceProvider));

            this.privacyPresenterProvider = DoubleCheck
                    .provider(PrivacyDisclosurePresenterFactory.create(purchaseModule, schedulerProvider,
                            authServiceProvider));

            // The home presenter takes the most inputs: eight providers besides the module.
            this.homePresenterProvider = DoubleCheck
                    .provider(HomePresenterFactory.create(purchaseModule, schedulerProvider,
                            authServiceProvider, sessionServiceProvider,
                            serversServiceProvider, mediaConnectionProvider, eventBusProvider,
                            subscriptionRepositoryProvider, firstRunStoreProvider));

            // The dashboard presenter gets the billing gateway, scheduler, server settings and
            // event bus from the outer component.
            this.dashboardPresenterProvider = DoubleCheck.provider(
                    HomeFragmentPresenterFactory.create(purchaseModule, billingGatewayProvider,
                            schedulerProvider, mediaConnectionProvider, eventBusProvider));

            this.homeDrawerPresenterProvider = DoubleCheck
                    .provider(HomeSummaryFactory.create(purchaseModule, serversServiceProvider,
                            mediaConnectionProvider, billingGatewayProvider, eventBusProvider,
                            schedulerProvider));

            this.hubPresenterProvider = DoubleCheck.provider(
                    ProvideSettingsPresenterFactory.create(purchaseModule, mediaConnectionProvider,
                            billingGatewayProvider, authServiceProvider,
                            schedulerProvider));

            this.supportPresenterProvider = DoubleCheck
                    .provider(SupportPresenterFactory.create(purchaseModule));

            this.aboutPresenterProvider = DoubleCheck
                    .provider(AboutPresenterFactory.create(purchaseModule));

            // The tier list, tier detail, account status and subscription presenters all take the
            // same pair: the purchase service and the scheduler.
            this.tierListPresenterProvider = DoubleCheck
                    .provider(TierListPresenter_Factory.create(purchaseModule,
                            subscriptionRepositoryProvider, schedulerProvider));

            this.tierDetailPresenterProvider = DoubleCheck
                    .provider(TierDetailPresenterFactory.create(purchaseModule,
                            subscriptionRepositoryProvider, schedulerProvider));

            this.accountPresenterProvider = DoubleCheck.provider(
                    AccountStatusPresenterFactory.create(purchaseModule, subscriptionRepositoryProvider,
                            schedulerProvider));

            this.subscriptionPresenterProvider = DoubleCheck.provider(
                    SubscriptionPresenterFactory.create(purchaseModule, subscriptionRepositoryProvider,
                            schedulerProvider));
        }

        /**
         * Bound to one ActivityModule; navigator() and billingService() build from it on every
         * injection, so each screen gets a new FeatureNavigator or Purchaser while its presenter
         * comes from the shared providers.
         */
        private final class ActivityInjectorImpl implements ActivityComponent {
            private final ActivityModule activityModule;

            private ActivityInjectorImpl(ActivityModule activityModuleParam) {
                this.activityModule = activityModuleParam;
            }

            /**
             * Every public inject() delegates to a private method that sets the presenter first
             * and the screen-specific members after it.
             */
            @Override
            public void inject(AboutActivity aboutActivity) {
                injectAboutActivity(aboutActivity);
            }

            private AboutActivity injectAboutActivity(AboutActivity aboutActivity) {
                // The presenter goes through the shared PresenterActivityMembersInjector, then the
                // navigator through the activity's own injector.
                PresenterActivityMembersInjector.injectPresenter(aboutActivity,
                        ActivitySubcomponentImpl.this.aboutPresenterProvider.get());
                AboutActivityMembersInjector.injectFeatureNavigator(aboutActivity, navigator());
                return aboutActivity;
            }

            @Override
            public void inject(AccountStatusActivity accountStatusActivity) {
                injectAccountStatusActivity(accountStatusActivity);
            }

            private AccountStatusActivity injectAccountStatusActivity(
                    AccountStatusActivity accountStatusActivity) {
                PresenterActivityMembersInjector.injectPresenter(accountStatusActivity,
                        ActivitySubcomponentImpl.this.accountPresenterProvider.get());
                AccountStatusActivityMembersInjector
                        .injectFeatureNavigator(accountStatusActivity, navigator());
                return accountStatusActivity;
            }

            @Override
            public void inject(HomeActivity homeActivity) {
                injectHomeActivity(homeActivity);
            }

            private HomeActivity injectHomeActivity(HomeActivity homeActivity) {
                PresenterActivityMembersInjector.injectPresenter(homeActivity,
                        ActivitySubcomponentImpl.this.homePresenterProvider.get());
                HomeActivityMembersInjector.injectNavigator(homeActivity, navigator());
                return homeActivity;
            }

            @Override
            public void inject(DashboardFragment dashboardFragment) {
                injectDashboardFragment(dashboardFragment);
            }

            /**
             * Fragments use PresenterFragmentMembersInjector; HubFragment below uses the
             * preference-fragment variant instead.
             */
            private DashboardFragment injectDashboardFragment(DashboardFragment dashboardFragment) {
                PresenterFragmentMembersInjector.injectPresenter(dashboardFragment,
                        ActivitySubcomponentImpl.this.dashboardPresenterProvider.get());
                DashboardFragmentMembersInjector.injectNavigator(dashboardFragment, navigator());
                return dashboardFragment;
            }

            @Override
            public void inject(HomeDrawer homeDrawer) {
                injectHomeDrawer(homeDrawer);
            }

            private HomeDrawer injectHomeDrawer(HomeDrawer homeDrawer) {
                PresenterFragmentMembersInjector.injectPresenter(homeDrawer,
                        ActivitySubcomponentImpl.this.homeDrawerPresenterProvider.get());
                HomeDrawerMembersInjector.injectNavigator(homeDrawer, navigator());
                return homeDrawer;
            }

            @Override
            public void inject(EmailConfirmationActivity emailConfirmationActivity) {
                injectEmailConfirmationActivity(emailConfirmationActivity);
            }

            private EmailConfirmationActivity injectEmailConfirmationActivity(
                    EmailConfirmationActivity emailConfirmationActivity) {
                PresenterActivityMembersInjector.injectPresenter(emailConfirmationActivity,
                        ActivitySubcomponentImpl.this.emailConfirmationPresenterProvider.get());
                EmailConfirmationActivityMembersInjector
                        .injectFeatureNavigator(emailConfirmationActivity, navigator());
                return emailConfirmationActivity;
            }

            @Override
            public void inject(LoginActivity loginActivity) {
                injectLoginActivity(loginActivity);
            }

            private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
                PresenterActivityMembersInjector.injectPresenter(loginActivity,
                        ActivitySubcomponentImpl.this.loginPresenterProvider.get());
                LoginActivityMembersInjector.injectFeatureNavigator(loginActivity, navigator());
                return loginActivity;
            }

            @Override
            public void inject(PrivacyDisclosureActivity privacyDisclosureActivity) {
                injectPrivacyDisclosureActivity(privacyDisclosureActivity);
            }

            private PrivacyDisclosureActivity injectPrivacyDisclosureActivity(
                    PrivacyDisclosureActivity privacyDisclosureActivity) {
                PresenterActivityMembersInjector.injectPresenter(privacyDisclosureActivity,
                        ActivitySubcomponentImpl.this.privacyPresenterProvider.get());
                PrivacyDisclosureActivityMembersInjector
                        .injectFeatureNavigator(privacyDisclosureActivity, navigator());
                return privacyDisclosureActivity;
            }

            @Override
            public void inject(SubscriptionActivity subscriptionActivity) {
                injectSubscriptionActivity(subscriptionActivity);
            }

            /**
             * Sets the Purchaser before the navigator, while injectTierDetailActivity sets the
             * navigator first; both come from this injector's ActivityModule.
             */
            private SubscriptionActivity injectSubscriptionActivity(
                    SubscriptionActivity subscriptionActivity) {
                PresenterActivityMembersInjector.injectPresenter(subscriptionActivity,
                        ActivitySubcomponentImpl.this.subscriptionPresenterProvider.get());
                SubscriptionActivityMembersInjector
                        .injectPurchaser(subscriptionActivity, billingService());
                SubscriptionActivityMembersInjector.injectFeatureNavigator(subscriptionActivity,
                        navigator());
                return subscriptionActivity;
            }

            @Override
            public void inject(TierDetailActivity tierDetailActivity) {
                injectTierDetailActivity(tierDetailActivity);
            }

            /**
             * Receives a Purchaser through injectBillingService; each billingService() call goes
             * back to ProvidePurchaserFactory rather than reusing an earlier result.
             */
            private TierDetailActivity injectTierDetailActivity(
                    TierDetailActivity tierDetailActivity) {
                PresenterActivityMembersInjector.injectPresenter(tierDetailActivity,
                        ActivitySubcomponentImpl.this.tierDetailPresenterProvider.get());
                TierDetailActivityMembersInjector
                        .injectFeatureNavigator(tierDetailActivity, navigator());
                TierDetailActivityMembersInjector
                        .injectBillingService(tierDetailActivity, billingService());
                return tierDetailActivity;
            }

            @Override
            public void inject(TierListActivity tierListActivity) {
                injectTierListActivity(tierListActivity);
            }

            private TierListActivity injectTierListActivity(TierListActivity tierListActivity) {
                PresenterActivityMembersInjector.injectPresenter(tierListActivity,
                        ActivitySubcomponentImpl.this.tierListPresenterProvider.get());
                TierListActivityMembersInjector.injectFeatureNavigator(tierListActivity, navigator());
                return tierListActivity;
            }

            @Override
            public void inject(SplashActivity splashActivity) {
                injectSplashActivity(splashActivity);
            }

            /**
             * Receives the splash presenter, which reads authServiceProvider and
             * firstRunStoreProvider from the outer component.
             */
            private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
                PresenterActivityMembersInjector.injectPresenter(splashActivity,
                        ActivitySubcomponentImpl.this.splashPresenterProvider.get());
                SplashActivityMembersInjector.injectFeatureNavigator(splashActivity, navigator());
                return splashActivity;
            }

            @Override
            public void inject(SupportSelectionActivity supportSelectionActivity) {
                injectSupportSelectionActivity(supportSelectionActivity);
            }

            private SupportSelectionActivity injectSupportSelectionActivity(
                    SupportSelectionActivity supportSelectionActivity) {
                PresenterActivityMembersInjector.injectPresenter(supportSelectionActivity,
                        ActivitySubcomponentImpl.this.supportPresenterProvider.get());
                SupportSelectionActivityMembersInjector
                        .injectFeatureNavigator(supportSelectionActivity, navigator());
                return supportSelectionActivity;
            }

            @Override
            public void inject(HubFragment settingsFragment) {
                injectSettingsFragment(settingsFragment);
            }

            /**
             * Takes hubPresenterProvider's SettingsPresenter through
             * PresenterPreferenceFragmentMembersInjector, the only screen here that uses it.
             */
            private HubFragment injectSettingsFragment(HubFragment settingsFragment) {
                PresenterPreferenceFragmentMembersInjector.injectPresenter(settingsFragment,
                        ActivitySubcomponentImpl.this.hubPresenterProvider.get());
                HubFragmentMembersInjector.injectNavigator(settingsFragment, navigator());
                return settingsFragment;
            }

            /**
             * Gets the activity from the module first, then hands module and activity to the
             * navigator factory; nothing is cached, so each call asks the module again.
             */
            private FeatureNavigator navigator() {
                ActivityModule activityModule = this.activityModule;
                return ProvideFeatureNavigatorFactory.provideFeatureNavigator(activityModule,
                        ProvideActivityFactory.provideActivity(activityModule));
            }

            /**
             * Same two-step pattern as navigator(), but through ProvidePurchaserFactory.
             */
            private Purchaser billingService() {
                ActivityModule activityModule = this.activityModule;
                return ProvidePurchaserFactory.providePurchaser(activityModule,
                        ProvideActivityFactory.provideActivity(activityModule));
            }
        }
    }

    /**
     * Order matters here: each create() call receives the current value of the provider fields it
     * names, so a field read before its assignment would be passed as null. For example,
     * authServiceProvider needs six providers, and all six are assigned above it. Move a line
     * only together with everything that depends on it.
     */
    private void initialize(final ServiceModule serviceModuleParam,
            final StorageModule storageModuleParam, final AppModule appModuleParam,
            final DataSourceModule dataSourceModuleParam,
            final ReceiverModule receiverModuleParam) {
        // The application and VpnSdk providers come first and are wrapped in DoubleCheck, because
        // many factories below take one or both.
        this.applicationProvider =
                DoubleCheck.provider(ProvideApplicationFactory.create(appModuleParam));
        this.analyticsProvider =
                DoubleCheck.provider(ProvideAnalyticsFactory.create(appModuleParam));
        // Notification chain: manager, then channel, then factory, then VPN manager, each reading
        // the field assigned just before it.
        this.notificationManagerProvider = ProvideNotificationManagerFactory.create(appModuleParam);
        this.notificationChannelProvider = ProvideNotificationHelperFactory
                .create(appModuleParam, notificationManagerProvider);
        this.notificationFactoryProvider = VpnNotificationFactory_Factory
                .create(appModuleParam, notificationChannelProvider);
        this.vpnManagerProvider = ProvideVpnManagerFactory
                .create(dataSourceModuleParam, analyticsProvider, notificationFactoryProvider);
        // prefsProvider and serializerProvider must both be set before userStoreProvider, which
        // passes them as its third and fourth arguments.
        this.prefsProvider = StorageModule_ProvideSharedPreferencesFactory
                .create(storageModuleParam, applicationProvider);
        this.serializerProvider = ProvideConfigFactory.create(appModuleParam);
        this.userStoreProvider = StorageModule_ProvideCredentialsStoreFactory
                .create(storageModuleParam, applicationProvider, prefsProvider, serializerProvider);
        // The secure store is assigned before tokenCacheProvider, sessionCacheProvider and
        // firstRunStoreProvider, which all read it.
        this.secureStoreProvider = ProvideSecureSharedPreferencesFactory
                .create(appModuleParam, applicationProvider);
        this.storageSerializerProvider = StorageModule_ProvideGsonFactory.create(storageModuleParam);
        // tokenCacheProvider takes storageSerializerProvider while sessionCacheProvider takes
        // serializerProvider; swapping them would feed each store the other's value.
        this.tokenCacheProvider = StorageModule_ProvideCommonSettingsStoreFactory
                .create(storageModuleParam, applicationProvider, secureStoreProvider,
                        storageSerializerProvider);
        this.sessionCacheProvider = StorageModule_ProvideSettingsStoreFactory
                .create(storageModuleParam, applicationProvider, secureStoreProvider,
                        serializerProvider);
        // One data-source provider shared by authApiProvider and accountApiProvider.
        this.registrationDataSourceProvider = ProvideUserRegistrationApiDataSourceFactory
                .create(appModuleParam);
        this.authApiProvider = DataSourceModule_ProvideRegistrationRepositoryFactory
                .create(dataSourceModuleParam, analyticsProvider, registrationDataSourceProvider,
                        applicationProvider, serializerProvider);
        this.accountApiProvider = DataSourceModule_ProvideDefaultRegistrationRepositoryFactory
                .create(dataSourceModuleParam, registrationDataSourceProvider, applicationProvider,
                        serializerProvider);
        // The purchase data source and billing manager must precede vpnApiProvider, which reads
        // both.
        this.purchaseDataSourceProvider =
                ProvideInAppPurchaseApiDataSourceFactory.create(appModuleParam);
        this.billingManagerProvider =
                ProvideBillingManagerFactory.create(appModuleParam, applicationProvider);
        this.vpnApiProvider = DataSourceModule_ProvidePurchaseRepositoryFactory.create(
                dataSourceModuleParam, applicationProvider, purchaseDataSourceProvider,
                billingManagerProvider, serializerProvider, analyticsProvider);
        this.authServiceProvider = ProvideAuthServiceFactory
                .create(serviceModuleParam, userStoreProvider, tokenCacheProvider,
                        sessionCacheProvider, authApiProvider, accountApiProvider, vpnApiProvider);
        // tokenStoreProvider precedes sessionServiceProvider, which passes it as its second
        // dependency.
        this.tokenStoreProvider =
                DataSourceModule_ProvideVpnConnectionRepositoryFactory
                        .create(dataSourceModuleParam, analyticsProvider);
        this.sessionServiceProvider = ProvideSessionServiceFactory
                .create(serviceModuleParam, userStoreProvider, tokenStoreProvider);
        // locationServiceProvider precedes serversServiceProvider, which wraps it.
        this.locationServiceProvider =
                ProvideLocationServiceFactory.create(dataSourceModuleParam, analyticsProvider);
        this.serversServiceProvider =
                ProvideServersServiceFactory.create(serviceModuleParam, locationServiceProvider);
        // portServiceProvider precedes mediaConnectionProvider, which takes it with the two
        // settings stores.
        this.portServiceProvider =
                ProvidePortServiceFactory.create(dataSourceModuleParam, analyticsProvider);
        this.mediaConnectionProvider = ProvideServerSettingsRepositoryFactory
                .create(serviceModuleParam, tokenCacheProvider, sessionCacheProvider,
                        portServiceProvider);
        // Reads vpnManagerProvider, authServiceProvider and mediaConnectionProvider, all assigned
        // above.
        this.billingGatewayProvider = ProvideBillingGatewayFactory
                .create(serviceModuleParam, vpnManagerProvider, authServiceProvider,
                        mediaConnectionProvider);
        // Assigned late: besides the presenter factories in the inner class, built after
        // construction, only the controller below reads it.
        this.schedulerProvider =
                ProvideRouterFactory.create(appModuleParam);
        // The controller takes six providers; billingGatewayProvider and schedulerProvider are the
        // last two it needs to be set.
        this.vpnNotificationControllerProvider =
                DoubleCheck.provider(VpnNotificationController_Factory
                        .create(appModuleParam, billingGatewayProvider, schedulerProvider,
                                notificationManagerProvider, notificationChannelProvider, notificationFactoryProvider));
        // Reads applicationProvider and secureStoreProvider, both assigned near the top.
        this.firstRunStoreProvider = ProvidePreferencesRepositoryFactory
                .create(appModuleParam, applicationProvider, secureStoreProvider);
        this.eventBusProvider = DoubleCheck.provider(ProvideEventBusFactory.create(appModuleParam));
        // This is assigned last, and it reads vpnApiProvider and authServiceProvider from
        // above.
        this.subscriptionRepositoryProvider = ProvidePurchaseServiceFactory
                .create(serviceModuleParam, vpnApiProvider, authServiceProvider);
    }

    /**
     * Returns a new subcomponent on every call, so presenters cached by one are not seen by
     * another; callers who want shared presenters must keep the returned object.
     */
    @Override
    public ActivitySubcomponent getRootComponent() {
        return new ActivitySubcomponentImpl();
    }

    /**
     * The public inject methods delegate to the private ones and discard the returned instance.
     */
    @Override
    public void inject(StartupReceiver startupReceiver) {
        injectStartupReceiver(startupReceiver);
    }

    @Override
    public void inject(VpnReceiver vpnReceiver) {
        injectVpnReceiver(vpnReceiver);
    }

    @Override
    public void inject(ConsumerApplication consumerApplication) {
        injectApplication(consumerApplication);
    }

}
