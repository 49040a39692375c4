/*
 * Builds a SubscriptionPresenter from a PurchaseService and a SchedulerProvider. Both are resolved
 * from providers inside get() and passed, with the held PurchaseModule, to its subscription
 * method. provideSubscriptionPresenter carries the module call and the null check, so get() and
 * direct callers share one path.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.billing.purchase2.PurchaseService;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionPresenter> {
    private final PurchaseModule module;
    private final Provider<PurchaseService> repository;
    private final Provider<SchedulerProvider> navigator;

    public SubscriptionPresenterFactory(PurchaseModule module,
                                        Provider<PurchaseService> repository,
                                        Provider<SchedulerProvider> navigator) {
        this.module = module;
        this.repository = repository;
        this.navigator = navigator;
    }

    /**
     * provider1 is stored as repository and provider as navigator, following the constructor's
     * parameter order.
     */
    public static SubscriptionPresenterFactory create(PurchaseModule module,
                                                      Provider<PurchaseService> provider1,
                                                      Provider<SchedulerProvider> provider) {
        return new SubscriptionPresenterFactory(module, provider1, provider);
    }

    public static SubscriptionPresenter provideSubscriptionPresenter(
            PurchaseModule instance,
            PurchaseService repository,
            SchedulerProvider navigator
    ) {
        SubscriptionPresenter subscriptionPresenter = instance.subscription(repository, navigator);
        // A null from subscription() becomes a NullPointerException with this message.
        Preconditions.checkNotNull(subscriptionPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return subscriptionPresenter;
    }

    @Override
    public SubscriptionPresenter get() {
        // repository.get() runs before navigator.get(), and each get() resolves both again.
        return provideSubscriptionPresenter(
                this.module,
                this.repository.get(),
                this.navigator.get()
        );
    }
}
