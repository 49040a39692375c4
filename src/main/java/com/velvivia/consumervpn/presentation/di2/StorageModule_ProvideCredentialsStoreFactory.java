/*
 * Dagger factory for CredentialsRepository. get() resolves the Application, SharedPreferences and
 * Gson Providers and hands them to StorageModule.provideCredentialsStore via the static helper,
 * which rejects a null result with NullPointerException. Each get() builds a new
 * CredentialsStoreImpl.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import app.repository.CredentialsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideCredentialsStoreFactory
    implements Factory<CredentialsRepository> {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Should supply the CREDENTIALS_REPOSITORY_SHARED_PREFERENCES file. The type alone does not tell
   * it apart from the common preferences, so the caller of create() must pass the matching
   * Provider.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideCredentialsStoreFactory(
      StorageModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static StorageModule_ProvideCredentialsStoreFactory create(
      StorageModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideCredentialsStoreFactory(
        module, applicationProvider, preferencesProvider, gsonProvider);
  }

  public static CredentialsRepository provideCredentialsStore(
      StorageModule instance,
      Application application,
      SharedPreferences preferences,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideCredentialsStore(
        application, preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CredentialsRepository get() {
    // Inside the module, the Application is used only for its package name.
    return provideCredentialsStore(
        module, applicationProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }
}
