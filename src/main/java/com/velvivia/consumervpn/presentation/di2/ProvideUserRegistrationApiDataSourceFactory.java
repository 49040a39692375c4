/*
 * Makes the InUserRegistrationApiDataSource produced by AppModule.userRegistrationApiDataSource()
 * injectable through Dagger's Factory interface. The module is the factory's only state and is
 * asked again on every get().
 */
package com.velvivia.consumervpn.presentation.di2;

import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUserRegistrationApiDataSourceFactory implements Factory<InUserRegistrationApiDataSource> {
    private final AppModule module;

    public ProvideUserRegistrationApiDataSourceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideUserRegistrationApiDataSourceFactory create(AppModule module) {
        return new ProvideUserRegistrationApiDataSourceFactory(module);
    }

    public static InUserRegistrationApiDataSource provideUserRegistrationApiDataSource(AppModule instance) {
        InUserRegistrationApiDataSource userRegistrationApiDataSource = instance.userRegistrationApiDataSource();
        // Throws a NullPointerException with this message if the module returns null, so no
        // dependent is handed a missing data source.
        Preconditions.checkNotNull(userRegistrationApiDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return userRegistrationApiDataSource;
    }

    @Override
    public InUserRegistrationApiDataSource get() {
        return provideUserRegistrationApiDataSource(this.module);
    }
}
