/*
 * Produces the app.session.SessionService from a CredentialsRepository and an
 * app.service.SessionService via ServiceModule.provideSessionService. get() resolves both from
 * their providers and delegates to the static provideSessionService. Nothing is kept between
 * calls.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.repository.CredentialsRepository;
import app.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the session service from ServiceModule.provideSessionService; each get() asks the module again.
 */
public final class ProvideSessionServiceFactory implements Factory<SessionService> {
    private final ServiceModule module;
    private final Provider<CredentialsRepository> credentialsRepositoryProvider;
    /**
     * Uses the fully qualified app.service.SessionService because the imported SessionService
     * names the app.session type this factory returns. Changing either import would swap which
     * type each position means.
     */
    private final Provider<app.service.SessionService> externalAuthorizationGatewayProvider;

    public ProvideSessionServiceFactory(ServiceModule module, Provider<CredentialsRepository> credentialsRepositoryProvider, Provider<app.service.SessionService> externalAuthorizationGatewayProvider) {
        this.module = module;
        this.credentialsRepositoryProvider = credentialsRepositoryProvider;
        this.externalAuthorizationGatewayProvider = externalAuthorizationGatewayProvider;
    }

    public static ProvideSessionServiceFactory create(ServiceModule module, Provider<CredentialsRepository> credentialsRepositoryProvider, Provider<app.service.SessionService> externalAuthorizationGatewayProvider) {
        return new ProvideSessionServiceFactory(module, credentialsRepositoryProvider, externalAuthorizationGatewayProvider);
    }

    public static SessionService provideSessionService(ServiceModule instance, CredentialsRepository credentialsRepository, app.service.SessionService externalAuthorizationGateway) {
        // Credentials are passed before the gateway, matching the module's parameters. Only a null
        // result is checked, raising a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSessionService(credentialsRepository, externalAuthorizationGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionService get() {
        // The credentials provider is queried first. If it throws, the gateway provider and the
        // module are never called.
        return provideSessionService(module, credentialsRepositoryProvider.get(), externalAuthorizationGatewayProvider.get());
    }
}
