/*
 * Exposes the Application held by an AppModule as a Factory. get() delegates to the static
 * provideApplication, which callers that have a module can also use directly.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.app.Application;

import com.velvivia.consumervpn.presentation.di2.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Application from AppModule.provideApplication; each get() asks the module again.
 */
public final class ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideApplicationFactory create(AppModule module) {
        return new ProvideApplicationFactory(module);
    }

    public static Application provideApplication(AppModule instance) {
        // A null Application from the module is rejected here with a NullPointerException carrying
        // this message, so it never reaches code that depends on it.
        return Preconditions.checkNotNull(instance.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
