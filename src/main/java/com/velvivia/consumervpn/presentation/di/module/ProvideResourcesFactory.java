/*
 * Exposes Android Resources from an AppModule as a Factory. get() delegates to the static
 * provideResources, which callers with a module can also use.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.content.res.Resources;

import com.velvivia.consumervpn.presentation.di2.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the resources the licence list reads from AppModule.provideResources; each get() asks the module again.
 */
public final class ProvideResourcesFactory implements Factory<Resources> {
    private final AppModule module;

    public ProvideResourcesFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideResourcesFactory create(AppModule module) {
        return new ProvideResourcesFactory(module);
    }

    public static Resources provideResources(AppModule instance) {
        // The module call takes no arguments and nothing is cached. A null Resources raises a
        // NullPointerException with this message rather than reaching code that depends on it.
        return Preconditions.checkNotNull(instance.provideResources(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Resources get() {
        return provideResources(module);
    }
}
