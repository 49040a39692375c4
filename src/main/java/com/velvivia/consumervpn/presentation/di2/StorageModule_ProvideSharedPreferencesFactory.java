/*
 * Dagger factory that yields the credentials SharedPreferences: get() resolves the Application and
 * calls StorageModule.provideCredentialsSharedPreferences, which opens the private file named
 * after the package. Android hands back one instance per file name, so repeated get() calls return
 * the same preferences object.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  public StorageModule_ProvideSharedPreferencesFactory(StorageModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * checkNotNull passes the module's value through, or throws NullPointerException with the
   * message.
   */
  public static SharedPreferences provideCredentialsSharedPreferences(StorageModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideCredentialsSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideSharedPreferencesFactory create(StorageModule module,
      Provider<Application> applicationProvider) {
    return new StorageModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  @Override
  public SharedPreferences get() {
    return provideCredentialsSharedPreferences(module, applicationProvider.get());
  }
}
