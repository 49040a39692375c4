/*
 * Supplies the SchedulerProvider returned by AppModule.router() as a Dagger Factory, with the
 * module as its only input.
 */
package com.velvivia.consumervpn.presentation.di2;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRouterFactory implements Factory<SchedulerProvider> {
    private final AppModule module;

    public ProvideRouterFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideRouterFactory create(AppModule module) {
        return new ProvideRouterFactory(module);
    }

    /**
     * Static, so a caller holding the module can get the value without building a factory.
     */
    public static SchedulerProvider provideRouter(AppModule instance) {
        SchedulerProvider router = instance.router();
        // A null router triggers a NullPointerException with this message.
        Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
        return router;
    }

    @Override
    public SchedulerProvider get() {
        return provideRouter(this.module);
    }
}
