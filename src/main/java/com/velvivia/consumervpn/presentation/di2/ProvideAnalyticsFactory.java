/*
 * Exposes the VpnSdk returned by AppModule.analytics() as a Dagger Factory, and takes no inputs
 * beyond the module itself.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.vpn.sdk.VpnSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAnalyticsFactory implements Factory<VpnSdk> {
    private final AppModule module;

    public ProvideAnalyticsFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideAnalyticsFactory create(AppModule module) {
        return new ProvideAnalyticsFactory(module);
    }

    public static VpnSdk provideAnalytics(AppModule instance) {
        VpnSdk vpnSdk = instance.analytics();
        // A null from analytics() is turned into an immediate NullPointerException with this
        // message.
        Preconditions.checkNotNull(vpnSdk, "Cannot return null from a non-@Nullable @Provides method");
        return vpnSdk;
    }

    @Override
    public VpnSdk get() {
        return provideAnalytics(this.module);
    }
}
