/*
 * Creates a SettingsPresenter by resolving four providers and passing them, with the held
 * PurchaseModule, to settingsPresenter. create and the constructor capture the providers, and only
 * get() calls them, once each per call. The static provideSettingsPresenter performs the module
 * call and the null check, and code that already holds the four dependencies can call it directly.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.auth.AuthService;
import app.billing.gateway.BillingGateway;
import app.servers.settings.ServerSettingsRepository;
import com.velvivia.consumervpn.presentation.ui.settings.SettingsPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
    private final PurchaseModule module;
    private final Provider<ServerSettingsRepository> repository;
    private final Provider<BillingGateway> cache;
    private final Provider<AuthService> analytics;
    private final Provider<SchedulerProvider> navigator;

    /**
     * Positions matter: repository, cache, analytics and navigator come in that order, matching
     * provideSettingsPresenter. The generic types differ, so a swapped pair fails compilation.
     */
    public ProvideSettingsPresenterFactory(PurchaseModule module,
                                           Provider<ServerSettingsRepository> repository,
                                           Provider<BillingGateway> cache,
                                           Provider<AuthService> analytics,
                                           Provider<SchedulerProvider> navigator
    ) {
        this.module = module;
        this.repository = repository;
        this.cache = cache;
        this.analytics = analytics;
        this.navigator = navigator;
    }

    public static ProvideSettingsPresenterFactory create(PurchaseModule module,
                                                         Provider<ServerSettingsRepository> provider2,
                                                         Provider<BillingGateway> provider3,
                                                         Provider<AuthService> provider4,
                                                         Provider<SchedulerProvider> navigator) {
        return new ProvideSettingsPresenterFactory(module, provider2, provider3, provider4, navigator);
    }

    public static SettingsPresenter provideSettingsPresenter(
            PurchaseModule instance,
            ServerSettingsRepository repository,
            BillingGateway cache,
            AuthService analytics,
            SchedulerProvider navigator
    ) {
        // No caching happens here, so each call reaches the module.
        SettingsPresenter settingsPresenter = instance.settingsPresenter(repository, cache, analytics, navigator);
        // A null presenter becomes a NullPointerException with this message.
        Preconditions.checkNotNull(settingsPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return settingsPresenter;
    }

    @Override
    public SettingsPresenter get() {
        // Resolution order is repository, cache, analytics, navigator; an exception from one skips
        // the remaining providers and the module call.
        return provideSettingsPresenter(
                this.module,
                this.repository.get(),
                this.cache.get(),
                this.analytics.get(),
                this.navigator.get()
        );
    }
}
