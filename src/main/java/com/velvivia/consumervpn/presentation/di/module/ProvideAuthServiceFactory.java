/*
 * Assembles an AuthService from six collaborators: credentials storage, two connection settings
 * repositories, an account service, a credentials fetcher and a subscription service. They are
 * passed to ServiceModule.provideAuthService. get() pulls each collaborator from its provider and
 * forwards them to the static provideAuthService, which performs the only null check. No
 * AuthService is stored, so whether one instance is shared depends on how this factory is wrapped.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.auth.AuthService;
import app.repository.ConnectionRequestSettingsRepository;
import app.repository.CredentialsRepository;
import app.repository.GeneralConnectionSettingsRepository;
import app.service.AccountService;
import app.service.CredentialsFetcher;
import app.service.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AuthService from ServiceModule.provideAuthService; each get() asks the module again.
 */
public final class ProvideAuthServiceFactory implements Factory<AuthService> {
    /**
     * Module that performs the construction. It is held for the factory's whole lifetime.
     */
    private final ServiceModule module;
    /**
     * get() reads each of these six providers once per call, in the same order as the parameters
     * of provideAuthService.
     */
    private final Provider<CredentialsRepository> credentialsRepositoryProvider;
    private final Provider<ConnectionRequestSettingsRepository> connectionRequestSettingsRepositoryProvider;
    private final Provider<GeneralConnectionSettingsRepository> generalConnectionSettingsRepositoryProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<CredentialsFetcher> credentialsFetcherProvider;
    private final Provider<SubscriptionService> subscriptionServiceProvider;

    /**
     * Keeps the seven references as given without checking any of them. A null module or provider
     * only fails once get() runs.
     */
    public ProvideAuthServiceFactory(ServiceModule module, Provider<CredentialsRepository> credentialsRepositoryProvider, Provider<ConnectionRequestSettingsRepository> connectionRequestSettingsRepositoryProvider, Provider<GeneralConnectionSettingsRepository> generalConnectionSettingsRepositoryProvider, Provider<AccountService> accountServiceProvider, Provider<CredentialsFetcher> credentialsFetcherProvider, Provider<SubscriptionService> subscriptionServiceProvider) {
        this.module = module;
        this.credentialsRepositoryProvider = credentialsRepositoryProvider;
        this.connectionRequestSettingsRepositoryProvider = connectionRequestSettingsRepositoryProvider;
        this.generalConnectionSettingsRepositoryProvider = generalConnectionSettingsRepositoryProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.credentialsFetcherProvider = credentialsFetcherProvider;
        this.subscriptionServiceProvider = subscriptionServiceProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It takes the same seven arguments in the
     * same order.
     */
    public static ProvideAuthServiceFactory create(ServiceModule module, Provider<CredentialsRepository> credentialsRepositoryProvider, Provider<ConnectionRequestSettingsRepository> connectionRequestSettingsRepositoryProvider, Provider<GeneralConnectionSettingsRepository> generalConnectionSettingsRepositoryProvider, Provider<AccountService> accountServiceProvider, Provider<CredentialsFetcher> credentialsFetcherProvider, Provider<SubscriptionService> subscriptionServiceProvider) {
        return new ProvideAuthServiceFactory(module, credentialsRepositoryProvider, connectionRequestSettingsRepositoryProvider, generalConnectionSettingsRepositoryProvider, accountServiceProvider, credentialsFetcherProvider, subscriptionServiceProvider);
    }

    public static AuthService provideAuthService(ServiceModule instance, CredentialsRepository credentialsRepository, ConnectionRequestSettingsRepository connectionRequestSettingsRepository, GeneralConnectionSettingsRepository generalConnectionSettingsRepository, AccountService accountService, CredentialsFetcher credentialsFetcher, SubscriptionService subscriptionService) {
        // Arguments go to the module unchecked. Only a null AuthService result is turned into a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAuthService(credentialsRepository, connectionRequestSettingsRepository, generalConnectionSettingsRepository, accountService, credentialsFetcher, subscriptionService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthService get() {
        // Every get() resolves all six dependencies again. For example, if the credentials fetcher
        // provider throws, the subscription service is never requested and the module is not
        // called.
        return provideAuthService(module, credentialsRepositoryProvider.get(), connectionRequestSettingsRepositoryProvider.get(), generalConnectionSettingsRepositoryProvider.get(), accountServiceProvider.get(), credentialsFetcherProvider.get(), subscriptionServiceProvider.get());
    }
}
