/*
 * Yields a SharedPreferences instance by resolving the Application and passing it to
 * AppModule.provideSecureSharedPreferences. get() performs that resolution on each call. The
 * static method accepts an Application directly and applies the same null check.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import com.velvivia.consumervpn.presentation.di2.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the COMMON_SHARED_PREFERENCES file from AppModule.provideSecureSharedPreferences; each get() asks the module again.
 */
public final class ProvideSecureSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;
    /**
     * Resolved on each get(), so the module always receives the Application instance this provider
     * returns for that call.
     */
    private final Provider<Application> applicationProvider;

    public ProvideSecureSharedPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ProvideSecureSharedPreferencesFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new ProvideSecureSharedPreferencesFactory(module, applicationProvider);
    }

    public static SharedPreferences provideSecureSharedPreferences(AppModule instance, Application application) {
        // Only the preferences object is checked. A null return raises a NullPointerException with
        // this message, while the Application argument is not checked.
        return Preconditions.checkNotNull(instance.provideSecureSharedPreferences(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        // No SharedPreferences is stored here, so every get() calls the module again.
        return provideSecureSharedPreferences(module, applicationProvider.get());
    }
}
