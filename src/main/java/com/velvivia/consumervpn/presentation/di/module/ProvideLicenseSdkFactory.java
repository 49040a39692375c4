package com.velvivia.consumervpn.presentation.di.module;

import android.content.res.Resources;

import com.velvivia.consumervpn.presentation.di2.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the resources the licence list reads from AppModule.provideLicenseSdk; each get() asks the module again.
 */
public final class ProvideLicenseSdkFactory implements Factory<Resources> {
    private final AppModule module;

    public ProvideLicenseSdkFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideLicenseSdkFactory create(AppModule module) {
        return new ProvideLicenseSdkFactory(module);
    }

    public static Resources provideLicenseSdk(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideLicenseSdk(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Resources get() {
        return provideLicenseSdk(module);
    }
}
