package com.velvivia.consumervpn.presentation.di2;

import app.config.model.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Config from AppModule.config(). Nothing is cached here, so each get() calls the module
 * again.
 */
public final class ProvideConfigFactory implements Factory<Config> {
    private final AppModule module;

    public ProvideConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideConfigFactory create(AppModule module) {
        return new ProvideConfigFactory(module);
    }

    public static Config provideConfig(AppModule instance) {
        Config config = instance.config();
        // A null config throws NullPointerException with this message.
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    @Override
    public Config get() {
        return provideConfig(this.module);
    }
}
