/*
 * Dagger factory for SessionService with a single dependency: get() resolves the VpnSdk Provider
 * and passes it, through the static helper, to DataSourceModule.provideVpnConnectionRepository,
 * which wraps it in a new VpnSdkRepository.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.vpn.sdk.VpnSdk;
import app.service.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideVpnConnectionRepositoryFactory
    implements Factory<SessionService> {
  private final DataSourceModule module;

  private final Provider<VpnSdk> vpnSdkProvider;

  public DataSourceModule_ProvideVpnConnectionRepositoryFactory(
      DataSourceModule module, Provider<VpnSdk> vpnSdkProvider) {
    this.module = module;
    this.vpnSdkProvider = vpnSdkProvider;
  }

  public static DataSourceModule_ProvideVpnConnectionRepositoryFactory create(
      DataSourceModule module, Provider<VpnSdk> vpnSdkProvider) {
    return new DataSourceModule_ProvideVpnConnectionRepositoryFactory(module, vpnSdkProvider);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with the message given
   * here.
   */
  public static SessionService provideVpnConnectionRepository(DataSourceModule instance,
      VpnSdk vpnSdk) {
    return Preconditions.checkNotNull(instance.provideVpnConnectionRepository(vpnSdk), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionService get() {
    return provideVpnConnectionRepository(module, vpnSdkProvider.get());
  }
}
