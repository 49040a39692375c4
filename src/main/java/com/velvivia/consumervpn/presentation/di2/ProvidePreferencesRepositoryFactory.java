/*
 * Builds a BooleanListener by resolving an Application and a SharedPreferences from their
 * providers and passing both to AppModule.preferences. Neither provider is touched until get()
 * runs. get() resolves both on each call and delegates to the static providePreferencesRepository,
 * which makes the module call and does the null check.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.SharedPreferences;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferencesRepositoryFactory implements Factory<BooleanListener> {
    private final AppModule module;
    private final Provider<Application> application;
    private final Provider<SharedPreferences> sharedPreferences;

    /**
     * Holds the two providers by reference; create forwards them in the same order, application
     * first and sharedPreferences second.
     */
    public ProvidePreferencesRepositoryFactory(AppModule module, Provider<Application> application, Provider<SharedPreferences> sharedPreferences) {
        this.module = module;
        this.application = application;
        this.sharedPreferences = sharedPreferences;
    }

    public static ProvidePreferencesRepositoryFactory create(AppModule module,
                                                             Provider<Application> provider,
                                                             Provider<SharedPreferences> provider1) {
        return new ProvidePreferencesRepositoryFactory(module, provider, provider1);
    }

    public static BooleanListener providePreferencesRepository(AppModule instance, Application application, SharedPreferences sharedPreferences) {
        BooleanListener booleanListener = instance.preferences(application, sharedPreferences);
        // A null listener is rejected with a NullPointerException carrying this message.
        Preconditions.checkNotNull(booleanListener, "Cannot return null from a non-@Nullable @Provides method");
        return booleanListener;
    }

    @Override
    public BooleanListener get() {
        // application.get() runs before sharedPreferences.get() because Java evaluates arguments
        // left to right; if the first throws, the second is never asked.
        return providePreferencesRepository(this.module, this.application.get(), this.sharedPreferences.get());
    }
}
