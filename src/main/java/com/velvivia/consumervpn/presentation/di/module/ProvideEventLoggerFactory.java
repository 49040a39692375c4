/*
 * Turns AppModule.provideEventLogger into a Factory for the tracker type. get() goes through the
 * static provideEventLogger, which callers can also use directly.
 */
package com.velvivia.consumervpn.presentation.di.module;

import com.velvivia.consumervpn.presentation.analytics.AppsFlyerTracker;
import com.velvivia.consumervpn.presentation.di2.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the event logger (AppsFlyer tracking) from AppModule.provideEventLogger; each get() asks the module again.
 */
public final class ProvideEventLoggerFactory implements Factory<AppsFlyerTracker> {
    private final AppModule module;

    public ProvideEventLoggerFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideEventLoggerFactory create(AppModule module) {
        return new ProvideEventLoggerFactory(module);
    }

    public static AppsFlyerTracker provideEventLogger(AppModule instance) {
        // The tracker comes from the module alone, with no arguments. A null result raises a
        // NullPointerException with this message instead of reaching its consumers.
        return Preconditions.checkNotNull(instance.provideEventLogger(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppsFlyerTracker get() {
        return provideEventLogger(module);
    }
}
