/*
 * Obtains a PortService from a VpnSdk through DataSourceModule.provideVpnStatusRepository. get()
 * resolves the SDK and calls the static providePortService, which callers holding an SDK can use
 * directly.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.service.PortService;
import app.vpn.sdk.VpnSdk;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SDK's ports from DataSourceModule.provideVpnStatusRepository; each get() asks the module again.
 */
public final class ProvidePortServiceFactory implements Factory<PortService> {
    private final DataSourceModule module;
    private final Provider<VpnSdk> vpnSdkProvider;

    public ProvidePortServiceFactory(DataSourceModule module, Provider<VpnSdk> vpnSdkProvider) {
        this.module = module;
        this.vpnSdkProvider = vpnSdkProvider;
    }

    public static ProvidePortServiceFactory create(DataSourceModule module, Provider<VpnSdk> vpnSdkProvider) {
        return new ProvidePortServiceFactory(module, vpnSdkProvider);
    }

    public static PortService providePortService(DataSourceModule instance, VpnSdk vpnSdk) {
        // Only the module's result is checked. A null PortService from provideVpnStatusRepository
        // raises a NullPointerException with this message, while a null SDK goes through
        // unchecked.
        return Preconditions.checkNotNull(instance.provideVpnStatusRepository(vpnSdk),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PortService get() {
        // The SDK provider is queried on each call and the result is not stored, so reuse depends
        // on the providers and any wrapper.
        return providePortService(module, vpnSdkProvider.get());
    }
}
