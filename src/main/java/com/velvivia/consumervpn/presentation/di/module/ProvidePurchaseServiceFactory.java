/*
 * Builds a PurchaseService from a SubscriptionService and an AuthService via
 * ServiceModule.providePurchaseService. get() resolves both from their providers and forwards them
 * to the static providePurchaseService, which does the null check and can be called directly with
 * ready objects. No instance is kept between calls.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.auth.AuthService;
import app.billing.purchase2.PurchaseService;
import app.service.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the purchase service from ServiceModule.providePurchaseService; each get() asks the module again.
 */
public final class ProvidePurchaseServiceFactory implements Factory<PurchaseService> {
    private final ServiceModule module;
    private final Provider<SubscriptionService> subscriptionServiceProvider;
    /**
     * Read on every get(), so the purchase service receives whatever AuthService this provider
     * returns, shared or new.
     */
    private final Provider<AuthService> authServiceProvider;

    public ProvidePurchaseServiceFactory(ServiceModule module, Provider<SubscriptionService> subscriptionServiceProvider, Provider<AuthService> authServiceProvider) {
        this.module = module;
        this.subscriptionServiceProvider = subscriptionServiceProvider;
        this.authServiceProvider = authServiceProvider;
    }

    public static ProvidePurchaseServiceFactory create(ServiceModule module, Provider<SubscriptionService> subscriptionServiceProvider, Provider<AuthService> authServiceProvider) {
        return new ProvidePurchaseServiceFactory(module, subscriptionServiceProvider, authServiceProvider);
    }

    public static PurchaseService providePurchaseService(ServiceModule instance, SubscriptionService subscriptionService, AuthService authService) {
        // The two arguments reach the module unchecked. A null PurchaseService result raises a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePurchaseService(subscriptionService, authService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PurchaseService get() {
        // The subscription service is resolved before the auth service. If the first provider
        // throws, the auth provider and the module are never reached.
        return providePurchaseService(module, subscriptionServiceProvider.get(), authServiceProvider.get());
    }
}
