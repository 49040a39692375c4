/*
 * A Dagger Factory that builds a PrivacyDisclosurePresenter on each get(). It resolves a
 * SchedulerProvider and an AuthService from their providers and hands them to the module method.
 * The static helpers offer the same path with values already resolved, or build the factory
 * without calling the constructor.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.auth.AuthService;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosurePresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a PrivacyDisclosurePresenter through
 * PurchaseModule.privacyDisclosure.
 */
public final class PrivacyDisclosurePresenterFactory implements Factory<PrivacyDisclosurePresenter> {
    /**
     * The module whose privacyDisclosure method does the building.
     */
    private final PurchaseModule module;
    /**
     * Supplies the SchedulerProvider, which is the first argument to privacyDisclosure.
     */
    private final Provider<SchedulerProvider> navigator;
    /**
     * Supplies the AuthService, which is the second argument.
     */
    private final Provider<AuthService> repository;

    /**
     * Holds the providers without resolving them; nothing is fetched until get().
     */
    public PrivacyDisclosurePresenterFactory(PurchaseModule module,
                                         Provider<SchedulerProvider> navigator,
                                         Provider<AuthService> repository) {
        this.module = module;
        this.navigator = navigator;
        this.repository = repository;
    }

    /**
     * Static so that a component can call the module with values it already holds, without a
     * factory instance.
     */
    public static PrivacyDisclosurePresenter providePrivacyDisclosurePresenter(
            PurchaseModule instance,
            SchedulerProvider navigator,
            AuthService repository) {
        // The SchedulerProvider goes first and the AuthService second, matching
        // privacyDisclosure's parameters.
        PrivacyDisclosurePresenter privacyDisclosurePresenter = instance.privacyDisclosure(navigator, repository);
        // If the module returns null, this throws NullPointerException instead of returning it.
        Preconditions.checkNotNull(privacyDisclosurePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return privacyDisclosurePresenter;
    }

    public static PrivacyDisclosurePresenterFactory create(PurchaseModule module,
                                               Provider<SchedulerProvider> provider,
                                               Provider<AuthService> provider1) {
        // provider is the SchedulerProvider and provider1 the AuthService, passed in that order.
        return new PrivacyDisclosurePresenterFactory(module, provider, provider1);

    }

    @Override
    public PrivacyDisclosurePresenter get() {
        // Both providers are resolved anew on each call, navigator first.
        return providePrivacyDisclosurePresenter(
                this.module,
                this.navigator.get(),
                this.repository.get()
        );
    }
}
