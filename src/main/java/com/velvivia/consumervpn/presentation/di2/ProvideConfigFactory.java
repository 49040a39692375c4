/*
 * Supplies the Gson instance returned by AppModule.config() through Dagger's Factory interface,
 * with no providers to resolve.
 */
package com.velvivia.consumervpn.presentation.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideConfigFactory implements Factory<Gson> {
    private final AppModule module;

    public ProvideConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideConfigFactory create(AppModule module) {
        return new ProvideConfigFactory(module);
    }

    public static Gson provideConfig(AppModule instance) {
        Gson config = instance.config();
        // Fails with a NullPointerException if config() yields null, so dependents are never
        // handed a null Gson.
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    @Override
    public Gson get() {
        return provideConfig(this.module);
    }
}
