/*
 * Dagger factory for TierListPresenter that holds a PurchaseModule plus Providers for a
 * PurchaseService and a SchedulerProvider. get() resolves both and passes them, through the static
 * helper, to the module's provideTierListPresenter. It throws NullPointerException if that method
 * returns null.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.billing.purchase2.PurchaseService;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TierListPresenter_Factory implements Factory<TierListPresenter> {
  private final PurchaseModule module;

  private final Provider<PurchaseService> billingSourceProvider;

  /**
   * This Provider supplies the SchedulerProvider that is passed as the presenter's second
   * argument.
   */
  private final Provider<SchedulerProvider> navigatorProvider;

  public TierListPresenter_Factory(
      PurchaseModule module,
      Provider<PurchaseService> billingSourceProvider,
      Provider<SchedulerProvider> navigatorProvider) {
    this.module = module;
    this.billingSourceProvider = billingSourceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static TierListPresenter_Factory create(
      PurchaseModule module,
      Provider<PurchaseService> billingSourceProvider,
      Provider<SchedulerProvider> navigatorProvider) {
    return new TierListPresenter_Factory(module, billingSourceProvider, navigatorProvider);
  }

  /**
   * Calls the module with the PurchaseService first and the SchedulerProvider second. Keep that
   * order in step with PurchaseModule's method signature.
   */
  public static TierListPresenter provideTierListPresenter(
      PurchaseModule instance, PurchaseService billingSource, SchedulerProvider navigator) {
    return Preconditions.checkNotNull(
        instance.provideTierListPresenter(billingSource, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TierListPresenter get() {
    return provideTierListPresenter(
        module, billingSourceProvider.get(), navigatorProvider.get());
  }
}
