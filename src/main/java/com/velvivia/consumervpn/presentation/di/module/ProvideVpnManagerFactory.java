/*
 * Produces a VpnManager from a VpnSdk and a VpnNotificationFactory through
 * DataSourceModule.provideVpnNotificationRepository. get() resolves both from their providers and
 * calls the static provideVpnManager, which callers holding both objects can use directly.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.service.VpnManager;
import app.vpn.sdk.VpnSdk;
import com.velvivia.consumervpn.presentation.di2.DataSourceModule;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the VPN connection from DataSourceModule.provideVpnNotificationRepository; each get() asks the module again.
 */
public final class ProvideVpnManagerFactory implements Factory<VpnManager> {
    private final DataSourceModule module;
    private final Provider<VpnSdk> vpnSdkProvider;
    /**
     * Read on every get(), so each manager gets whatever notification factory this provider
     * returns.
     */
    private final Provider<VpnNotificationFactory> vpnNotificationFactoryProvider;

    public ProvideVpnManagerFactory(DataSourceModule module, Provider<VpnSdk> vpnSdkProvider, Provider<VpnNotificationFactory> vpnNotificationFactoryProvider) {
        this.module = module;
        this.vpnSdkProvider = vpnSdkProvider;
        this.vpnNotificationFactoryProvider = vpnNotificationFactoryProvider;
    }

    public static ProvideVpnManagerFactory create(DataSourceModule module, Provider<VpnSdk> vpnSdkProvider, Provider<VpnNotificationFactory> vpnNotificationFactoryProvider) {
        return new ProvideVpnManagerFactory(module, vpnSdkProvider, vpnNotificationFactoryProvider);
    }

    public static VpnManager provideVpnManager(DataSourceModule instance, VpnSdk vpnSdk, VpnNotificationFactory vpnNotificationFactory) {
        // The SDK and notification factory go through unchecked. A null VpnManager from
        // provideVpnNotificationRepository raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVpnNotificationRepository(vpnSdk, vpnNotificationFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VpnManager get() {
        // The SDK is resolved before the notification factory, and nothing is cached, so each call
        // builds through the module again.
        return provideVpnManager(module, vpnSdkProvider.get(), vpnNotificationFactoryProvider.get());
    }
}
