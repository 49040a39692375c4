/*
 * Produces a BillingGateway by resolving a VpnManager, an AuthService and a
 * ServerSettingsRepository and passing them to ServiceModule.provideBillingGateway. get() fetches
 * the three through their providers and delegates to the static method. Callers that already hold
 * the objects can call that method directly.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.auth.AuthService;
import app.billing.gateway.BillingGateway;
import app.servers.settings.ServerSettingsRepository;
import app.service.VpnManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the connection gateway from ServiceModule.provideBillingGateway; each get() asks the module again.
 */
public final class ProvideBillingGatewayFactory implements Factory<BillingGateway> {
    private final ServiceModule module;
    private final Provider<VpnManager> vpnManagerProvider;
    private final Provider<AuthService> authServiceProvider;
    /**
     * get() reads each of the three providers on every call, so the gateway's collaborators are
     * only as shared as these providers make them.
     */
    private final Provider<ServerSettingsRepository> serverSettingsRepositoryProvider;

    public ProvideBillingGatewayFactory(ServiceModule module, Provider<VpnManager> vpnManagerProvider, Provider<AuthService> authServiceProvider, Provider<ServerSettingsRepository> serverSettingsRepositoryProvider) {
        this.module = module;
        this.vpnManagerProvider = vpnManagerProvider;
        this.authServiceProvider = authServiceProvider;
        this.serverSettingsRepositoryProvider = serverSettingsRepositoryProvider;
    }

    public static ProvideBillingGatewayFactory create(ServiceModule module, Provider<VpnManager> vpnManagerProvider, Provider<AuthService> authServiceProvider, Provider<ServerSettingsRepository> serverSettingsRepositoryProvider) {
        return new ProvideBillingGatewayFactory(module, vpnManagerProvider, authServiceProvider, serverSettingsRepositoryProvider);
    }

    public static BillingGateway provideBillingGateway(ServiceModule instance, VpnManager vpnManager, AuthService authService, ServerSettingsRepository serverSettingsRepository) {
        // Only the returned gateway is null-checked. A null VpnManager or AuthService from a
        // provider reaches the module unchanged.
        return Preconditions.checkNotNull(instance.provideBillingGateway(vpnManager, authService, serverSettingsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BillingGateway get() {
        // Dependencies are resolved in the order VpnManager, AuthService, settings. A failure in
        // an earlier provider stops the later ones and the module call.
        return provideBillingGateway(module, vpnManagerProvider.get(), authServiceProvider.get(), serverSettingsRepositoryProvider.get());
    }
}
