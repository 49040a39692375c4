/*
 * Dagger factory that yields a CredentialsFetcher by delegating to
 * DataSourceModule.provideDefaultRegistrationRepository. It keeps the module and one Provider per
 * dependency. On every get() call it resolves each Provider and passes the values to the module,
 * so each call builds a new MagicLinkRepository. The static helper lets callers that already hold
 * the dependencies skip the Providers, and both paths reject a null result.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;

import com.google.gson.Gson;
import app.service.CredentialsFetcher;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideDefaultRegistrationRepositoryFactory
    implements Factory<CredentialsFetcher> {
  private final DataSourceModule module;

  private final Provider<InUserRegistrationApiDataSource> clientApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public DataSourceModule_ProvideDefaultRegistrationRepositoryFactory(
      DataSourceModule module,
      Provider<InUserRegistrationApiDataSource> clientApiProvider,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  public static DataSourceModule_ProvideDefaultRegistrationRepositoryFactory create(
      DataSourceModule module,
      Provider<InUserRegistrationApiDataSource> clientApiProvider,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new DataSourceModule_ProvideDefaultRegistrationRepositoryFactory(
        module, clientApiProvider, applicationProvider, gsonProvider);
  }

  /**
   * Wraps the module call in Preconditions.checkNotNull. That call returns the value unchanged, or
   * throws NullPointerException with the given message if the module returns null.
   */
  public static CredentialsFetcher provideDefaultRegistrationRepository(
      DataSourceModule instance,
      InUserRegistrationApiDataSource defaultClientApi,
      Application application,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideDefaultRegistrationRepository(
        defaultClientApi, application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Providers are resolved in argument order: the data source, then the Application, then Gson.
   */
  @Override
  public CredentialsFetcher get() {
    return provideDefaultRegistrationRepository(
        module, clientApiProvider.get(), applicationProvider.get(), gsonProvider.get());
  }
}
