/*
 * Dagger factory whose get() calls StorageModule.provideGsonSerializer each time, returning a new
 * Gson with the ServerLocation adapter registered and failing with NullPointerException if the
 * module returns null.
 */
package com.velvivia.consumervpn.presentation.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideGsonFactory implements Factory<Gson> {
  private final StorageModule module;

  public StorageModule_ProvideGsonFactory(StorageModule module) {
    this.module = module;
  }

  public static StorageModule_ProvideGsonFactory create(StorageModule module) {
    return new StorageModule_ProvideGsonFactory(module);
  }

  /**
   * Needs no Providers because the module method takes no arguments.
   */
  public static Gson provideGson(StorageModule instance) {
    return Preconditions.checkNotNull(instance.provideGsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
