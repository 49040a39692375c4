/*
 * Dagger factory that produces an AccountService through
 * DataSourceModule.provideClientRegistrationRepository, which builds an AccountRepository. The
 * factory stores the module along with Providers for the VpnSdk, the registration data source, the
 * Application and Gson. get() resolves all four and delegates to the static helper, which forwards
 * to the module and refuses a null return. No instance is cached, so each get() yields a new
 * repository.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;

import com.google.gson.Gson;
import app.vpn.sdk.VpnSdk;
import app.service.AccountService;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideRegistrationRepositoryFactory
    implements Factory<AccountService> {
  private final DataSourceModule module;

  private final Provider<VpnSdk> vpnSdkProvider;

  private final Provider<InUserRegistrationApiDataSource> clientApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public DataSourceModule_ProvideRegistrationRepositoryFactory(
      DataSourceModule module,
      Provider<VpnSdk> vpnSdkProvider,
      Provider<InUserRegistrationApiDataSource> clientApiProvider,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.vpnSdkProvider = vpnSdkProvider;
    this.clientApiProvider = clientApiProvider;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  public static DataSourceModule_ProvideRegistrationRepositoryFactory create(
      DataSourceModule module,
      Provider<VpnSdk> vpnSdkProvider,
      Provider<InUserRegistrationApiDataSource> clientApiProvider,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new DataSourceModule_ProvideRegistrationRepositoryFactory(
        module, vpnSdkProvider, clientApiProvider, applicationProvider, gsonProvider);
  }

  /**
   * Static entry point for dependencies that are already resolved. Preconditions.checkNotNull
   * returns the module's value unchanged, or throws NullPointerException carrying the message.
   */
  public static AccountService provideClientRegistrationRepository(
      DataSourceModule instance,
      VpnSdk vpnSdk,
      InUserRegistrationApiDataSource clientApi,
      Application application,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideClientRegistrationRepository(
        vpnSdk, clientApi, application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The argument order must match the module signature: SDK, data source, Application, Gson.
   */
  @Override
  public AccountService get() {
    return provideClientRegistrationRepository(
        module, vpnSdkProvider.get(), clientApiProvider.get(), applicationProvider.get(), gsonProvider.get());
  }
}
