/*
 * Dagger factory for ConnectionRequestSettingsRepository. On each get() it resolves an
 * Application, a SharedPreferences and a Gson from its Providers and passes them to
 * StorageModule.provideCommonSettingsStore. The static helper forwards to the module and throws
 * NullPointerException if it returns null. Each call yields a new CommonSettingsStoreImpl.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import app.repository.ConnectionRequestSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideCommonSettingsStoreFactory
    implements Factory<ConnectionRequestSettingsRepository> {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Expected to supply the COMMON_SHARED_PREFERENCES instance. The qualifier does not appear on
   * this field, so whoever calls create() must pass the matching Provider.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Likewise expected to be the GSON_CONNECTION_REQUEST_SERIALIZER Gson, the one that carries the
   * ServerLocation adapter.
   */
  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideCommonSettingsStoreFactory(
      StorageModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static StorageModule_ProvideCommonSettingsStoreFactory create(
      StorageModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideCommonSettingsStoreFactory(
        module, applicationProvider, preferencesProvider, gsonProvider);
  }

  public static ConnectionRequestSettingsRepository provideCommonSettingsStore(
      StorageModule instance,
      Application application,
      SharedPreferences preferences,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideCommonSettingsStore(
        application, preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectionRequestSettingsRepository get() {
    return provideCommonSettingsStore(
        module, applicationProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }
}
