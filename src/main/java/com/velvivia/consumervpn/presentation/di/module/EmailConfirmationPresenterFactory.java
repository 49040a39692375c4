/*
 * Builds the e-mail confirmation presenter. It takes a SchedulerProvider and an AuthService from
 * their providers and passes both to PurchaseModule.emailConfirmation, with a null check on the
 * result.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.auth.AuthService;
import com.velvivia.consumervpn.presentation.di2.PurchaseModule;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the e-mail confirmation presenter from PurchaseModule.emailConfirmation; each get() asks the module again.
 */
public final class EmailConfirmationPresenterFactory implements Factory<EmailConfirmationPresenter> {
    private final PurchaseModule module;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    /**
     * Held as a provider, so each get() obtains the AuthService at that moment instead of once at
     * construction.
     */
    private final Provider<AuthService> authServiceProvider;

    public EmailConfirmationPresenterFactory(PurchaseModule module, Provider<SchedulerProvider> schedulerProviderProvider, Provider<AuthService> authServiceProvider) {
        this.module = module;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.authServiceProvider = authServiceProvider;
    }

    public static EmailConfirmationPresenterFactory create(PurchaseModule module, Provider<SchedulerProvider> schedulerProviderProvider, Provider<AuthService> authServiceProvider) {
        return new EmailConfirmationPresenterFactory(module, schedulerProviderProvider, authServiceProvider);
    }

    public static EmailConfirmationPresenter provideEmailConfirmationPresenter(PurchaseModule instance, SchedulerProvider schedulerProvider, AuthService authService) {
        // A null from emailConfirmation becomes a NullPointerException with this message instead
        // of an injected null.
        return Preconditions.checkNotNull(instance.emailConfirmation(schedulerProvider, authService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EmailConfirmationPresenter get() {
        // The scheduler provider is fetched before the auth service, in the module method's
        // parameter order. If either provider throws, the module is not called.
        return provideEmailConfirmationPresenter(module, schedulerProviderProvider.get(), authServiceProvider.get());
    }
}
