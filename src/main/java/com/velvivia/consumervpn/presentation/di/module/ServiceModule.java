/*
 * Maps each service interface to its implementation and builds it from repositories and gateways
 * supplied elsewhere in the component. Some bindings here feed others: AuthService goes into
 * PurchaseService and BillingGateway, and ServerSettingsRepository goes into BillingGateway, so
 * Dagger resolves those first. No method carries a scope annotation, so Dagger calls each one
 * again whenever its type is requested.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.auth.AuthService;
import app.auth.AuthServiceImpl;
import app.billing.gateway.BillingGateway;
import app.billing.gateway.BillingGatewayImpl;
import app.billing.purchase2.PurchaseRepository;
import app.billing.purchase2.PurchaseService;
import app.repository.ConnectionRequestSettingsRepository;
import app.repository.CredentialsRepository;
import app.repository.GeneralConnectionSettingsRepository;
import app.servers.ServersService;
import app.servers.ServersServiceImpl;
import app.servers.settings.ServerSettingsRepository;
import app.servers.settings.ServerSettingsRepositoryImpl;
import app.service.AccountService;
import app.service.CredentialsFetcher;
import app.service.LocationService;
import app.service.PortService;
import app.service.SubscriptionService;
import app.service.VpnManager;
import app.session.SessionService;
import app.session.SessionServiceImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the app's services to their implementations over the repositories and the SDK gateways.
 */
@Module
public final class ServiceModule {

    @Provides
    public final AuthService provideAuthService(CredentialsRepository credentialsRepository,
                                                ConnectionRequestSettingsRepository connectionRequestSettingsRepository,
                                                GeneralConnectionSettingsRepository generalConnectionSettingsRepository,
                                                AccountService accountService, CredentialsFetcher credentialsFetcher,
                                                SubscriptionService subscriptionService) {
        return new AuthServiceImpl(credentialsRepository, connectionRequestSettingsRepository,
                generalConnectionSettingsRepository, accountService, credentialsFetcher, subscriptionService);
    }

    @Provides
    public final SessionService provideSessionService(CredentialsRepository credentialsRepository,
                                                      app.service.SessionService externalAuthorizationGateway) {
        // Two different SessionService types meet here. The one returned is
        // app.session.SessionService, while the parameter is app.service.SessionService, so each
        // resolves to its own binding.
        return new SessionServiceImpl(credentialsRepository, externalAuthorizationGateway);
    }

    @Provides
    public final ServersService provideServersService(LocationService locationService) {
        // The server listing is built on the LocationService alone.
        return new ServersServiceImpl(locationService);
    }

    @Provides
    public final PurchaseService providePurchaseService(SubscriptionService subscriptionService,
                                                        AuthService authService) {
        // PurchaseRepository is returned as the PurchaseService. It needs the AuthService built by
        // provideAuthService, so purchases run on top of that binding.
        return new PurchaseRepository(subscriptionService, authService);
    }

    @Provides
    public final ServerSettingsRepository provideServerSettingsRepository(
            ConnectionRequestSettingsRepository connectionRequestSettingsRepository,
            GeneralConnectionSettingsRepository generalConnectionSettingsRepository, PortService portService) {
        // Combines the request and general connection settings with the PortService into one
        // settings repository.
        return new ServerSettingsRepositoryImpl(connectionRequestSettingsRepository,
                generalConnectionSettingsRepository, portService);
    }

    @Provides
    public final BillingGateway provideBillingGateway(VpnManager vpnManager, AuthService authService,
                                                      ServerSettingsRepository serverSettingsRepository) {
        // This VpnManager is app.service.VpnManager, not the SDK's app.vpn.sdk.VpnManager used in
        // AppModule. The gateway also takes the AuthService and ServerSettingsRepository bound
        // above.
        return new BillingGatewayImpl(vpnManager, authService, serverSettingsRepository);
    }
}
