/*
 * Builds the account status presenter. It takes a PurchaseService and a SchedulerProvider from
 * their providers and passes both to PurchaseModule.accountStatus, with a null check on the
 * result.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.billing.purchase2.PurchaseService;
import com.velvivia.consumervpn.presentation.di2.PurchaseModule;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the account status presenter from PurchaseModule.accountStatus; each get() asks the module again.
 */
public final class AccountStatusPresenterFactory implements Factory<AccountStatusPresenter> {
    private final PurchaseModule module;
    /**
     * These are held as providers, not instances, so the dependencies are resolved on each get();
     * whatever supplies the providers decides whether they are shared.
     */
    private final Provider<PurchaseService> purchaseServiceProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public AccountStatusPresenterFactory(PurchaseModule module, Provider<PurchaseService> purchaseServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.purchaseServiceProvider = purchaseServiceProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static AccountStatusPresenterFactory create(PurchaseModule module, Provider<PurchaseService> purchaseServiceProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        return new AccountStatusPresenterFactory(module, purchaseServiceProvider, schedulerProviderProvider);
    }

    public static AccountStatusPresenter provideAccountStatusPresenter(PurchaseModule instance, PurchaseService purchaseService, SchedulerProvider schedulerProvider) {
        // If accountStatus returns null, this throws NullPointerException with the message.
        return Preconditions.checkNotNull(instance.accountStatus(purchaseService, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountStatusPresenter get() {
        // The dependencies are fetched in parameter order, purchase service first. If either
        // provider throws, the module is never called.
        return provideAccountStatusPresenter(module, purchaseServiceProvider.get(), schedulerProviderProvider.get());
    }
}
