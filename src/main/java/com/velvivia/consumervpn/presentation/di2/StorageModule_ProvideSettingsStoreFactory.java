/*
 * Dagger factory for GeneralConnectionSettingsRepository. On each get() it resolves the
 * Application, SharedPreferences and Gson from its Providers and delegates to
 * StorageModule.provideSettingsStore, producing a new SettingsStoreImpl per call. The static
 * helper throws NullPointerException if the module returns null.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import app.repository.GeneralConnectionSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSettingsStoreFactory
    implements Factory<GeneralConnectionSettingsRepository> {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Should carry the COMMON_SHARED_PREFERENCES binding that the module method asks for.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Should be the unqualified Gson, not the connection-request serializer.
   */
  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSettingsStoreFactory(
      StorageModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static StorageModule_ProvideSettingsStoreFactory create(
      StorageModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSettingsStoreFactory(
        module, applicationProvider, preferencesProvider, gsonProvider);
  }

  public static GeneralConnectionSettingsRepository provideSettingsStore(
      StorageModule instance,
      Application application,
      SharedPreferences preferences,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideSettingsStore(
        application, preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeneralConnectionSettingsRepository get() {
    // The argument order follows the module signature: Application, preferences, Gson.
    return provideSettingsStore(
        module, applicationProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }
}
