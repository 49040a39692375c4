/*
 * Dagger factory for SubscriptionService that holds the DataSourceModule and five Providers, one
 * per argument of providePurchaseRepository. get() pulls a value from each Provider and hands them
 * to the static helper. The helper calls the module and throws NullPointerException if the result
 * is null. The module method reads string resources and constructs a PurchaseManager each time, so
 * every get() call repeats those reads and yields a new instance.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;

import com.google.gson.Gson;
import app.vpn.sdk.VpnSdk;
import app.billing.BillingManager;
import app.service.SubscriptionService;
import com.velvivia.consumervpn.data.datasource.InAppPurchaseApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidePurchaseRepositoryFactory
    implements Factory<SubscriptionService> {
  private final DataSourceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<InAppPurchaseApiDataSource> inAppPurchaseDataSourceProvider;

  /**
   * Supplies the BillingManager that the module method receives as its rxGoogleBilling parameter.
   */
  private final Provider<BillingManager> rxGoogleBillingProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<VpnSdk> vpnSdkProvider;

  /**
   * create() and get() both follow this constructor's parameter order. The module method itself
   * takes the Application first and the VpnSdk last.
   */
  public DataSourceModule_ProvidePurchaseRepositoryFactory(
      DataSourceModule module,
      Provider<Application> applicationProvider,
      Provider<InAppPurchaseApiDataSource> inAppPurchaseDataSourceProvider,
      Provider<BillingManager> rxGoogleBillingProvider,
      Provider<Gson> gsonProvider,
      Provider<VpnSdk> vpnSdkProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.inAppPurchaseDataSourceProvider = inAppPurchaseDataSourceProvider;
    this.rxGoogleBillingProvider = rxGoogleBillingProvider;
    this.gsonProvider = gsonProvider;
    this.vpnSdkProvider = vpnSdkProvider;
  }

  public static DataSourceModule_ProvidePurchaseRepositoryFactory create(
      DataSourceModule module,
      Provider<Application> applicationProvider,
      Provider<InAppPurchaseApiDataSource> inAppPurchaseDataSourceProvider,
      Provider<BillingManager> rxGoogleBillingProvider,
      Provider<Gson> gsonProvider,
      Provider<VpnSdk> vpnSdkProvider) {
    return new DataSourceModule_ProvidePurchaseRepositoryFactory(
        module, applicationProvider, inAppPurchaseDataSourceProvider,
        rxGoogleBillingProvider, gsonProvider, vpnSdkProvider);
  }

  /**
   * Static entry point for callers that already hold all five dependencies. It bypasses the
   * Providers but keeps the same null check on the module's result.
   */
  public static SubscriptionService providePurchaseRepository(DataSourceModule instance,
      Application application, InAppPurchaseApiDataSource inAppPurchaseAPIDataSource,
      BillingManager rxGoogleBilling, Gson gson, VpnSdk vpnSdk) {
    return Preconditions.checkNotNull(instance.providePurchaseRepository(application,
        inAppPurchaseAPIDataSource, rxGoogleBilling, gson, vpnSdk), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every Provider.get() runs before the module method. A failure in any dependency therefore
   * surfaces here, before any resource string is read.
   */
  @Override
  public SubscriptionService get() {
    return providePurchaseRepository(
        module,
        applicationProvider.get(),
        inAppPurchaseDataSourceProvider.get(),
        rxGoogleBillingProvider.get(),
        gsonProvider.get(),
        vpnSdkProvider.get());
  }
}
