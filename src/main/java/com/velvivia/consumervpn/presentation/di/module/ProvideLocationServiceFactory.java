/*
 * Obtains a LocationService from a VpnSdk through DataSourceModule.provideVpnServerRepository.
 * get() resolves the SDK and calls the static provideLocationService, which calls that module
 * method under a different name.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.service.LocationService;
import app.vpn.sdk.VpnSdk;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SDK's server locations from DataSourceModule.provideVpnServerRepository; each get() asks the module again.
 */
public final class ProvideLocationServiceFactory implements Factory<LocationService> {
    private final DataSourceModule module;
    private final Provider<VpnSdk> vpnSdkProvider;

    public ProvideLocationServiceFactory(DataSourceModule module, Provider<VpnSdk> vpnSdkProvider) {
        this.module = module;
        this.vpnSdkProvider = vpnSdkProvider;
    }

    public static ProvideLocationServiceFactory create(DataSourceModule module, Provider<VpnSdk> vpnSdkProvider) {
        return new ProvideLocationServiceFactory(module, vpnSdkProvider);
    }

    public static LocationService provideLocationService(DataSourceModule instance, VpnSdk vpnSdk) {
        // The SDK passes through unchecked. A null LocationService returned by
        // provideVpnServerRepository raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVpnServerRepository(vpnSdk),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationService get() {
        // Each get() asks for the SDK again and builds the service from whatever VpnSdk the
        // provider returns. Nothing here keeps the result.
        return provideLocationService(module, vpnSdkProvider.get());
    }
}
