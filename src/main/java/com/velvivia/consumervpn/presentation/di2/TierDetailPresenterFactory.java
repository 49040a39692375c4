/*
 * Creates a TierDetailPresenter by resolving a PurchaseService and a SchedulerProvider from their
 * providers on each get() and passing them, with the held PurchaseModule, to tierDetail. The
 * static provideTierDetailPresenter holds the module call and the null check.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.billing.purchase2.PurchaseService;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TierDetailPresenterFactory implements Factory<TierDetailPresenter> {
    private final PurchaseModule module;
    private final Provider<PurchaseService> repository;
    private final Provider<SchedulerProvider> navigator;

    public TierDetailPresenterFactory(PurchaseModule module, Provider<PurchaseService> repository, Provider<SchedulerProvider> navigator) {
        this.module = module;
        this.repository = repository;
        this.navigator = navigator;
    }

    public static TierDetailPresenter provideTierDetailPresenter(PurchaseModule instance, PurchaseService repository, SchedulerProvider navigator) {
        TierDetailPresenter tierDetailPresenter = instance.tierDetail(repository, navigator);
        // A null from tierDetail() is rejected with a NullPointerException carrying this message.
        Preconditions.checkNotNull(tierDetailPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return tierDetailPresenter;
    }

    /**
     * provider1 fills repository and provider fills navigator, matching the constructor's order.
     */
    public static TierDetailPresenterFactory create(PurchaseModule module, Provider<PurchaseService> provider1, Provider<SchedulerProvider> provider) {
        return new TierDetailPresenterFactory(module, provider1, provider);
    }

    @Override
    public TierDetailPresenter get() {
        // The PurchaseService is resolved before the SchedulerProvider, and an exception from
        // either skips the module call.
        return provideTierDetailPresenter(this.module, this.repository.get(), this.navigator.get());
    }
}
