/*
 * Dagger factory for VpnNotificationFactory with a single dependency: get() resolves the
 * VpnNotificationChannel Provider and passes it, with the AppModule, to the static helper, which
 * calls provideVpnNotificationFactory and throws NullPointerException on a null result.
 */
package com.velvivia.consumervpn.presentation.di2;

import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnNotificationFactory_Factory
    implements Factory<VpnNotificationFactory> {
  private final AppModule module;

  /**
   * VpnNotificationFactory is a dependency of both DataSourceModule's VpnManager binding and
   * VpnNotificationController_Factory, so the channel supplied here shapes the notifications for
   * both.
   */
  private final Provider<VpnNotificationChannel> configProvider;

  public VpnNotificationFactory_Factory(AppModule module,
      Provider<VpnNotificationChannel> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static VpnNotificationFactory_Factory create(AppModule module,
      Provider<VpnNotificationChannel> configProvider) {
    return new VpnNotificationFactory_Factory(module, configProvider);
  }

  public static VpnNotificationFactory provideVpnNotificationFactory(
      AppModule instance, VpnNotificationChannel config) {
    return Preconditions.checkNotNull(instance.provideVpnNotificationFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VpnNotificationFactory get() {
    return provideVpnNotificationFactory(module, configProvider.get());
  }
}
