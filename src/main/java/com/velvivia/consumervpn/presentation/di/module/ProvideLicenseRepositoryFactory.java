/*
 * Builds a LicenseRepository from Android Resources via ReceiverModule.provideLicenseRepository.
 * get() first obtains the Resources from its provider, then delegates to the static method, which
 * callers holding Resources may also use.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.content.res.Resources;

import app.core.domain.repository.license.LicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the licence list from ReceiverModule.provideLicenseRepository; each get() asks the module again.
 */
public final class ProvideLicenseRepositoryFactory implements Factory<LicenseRepository> {
    private final ReceiverModule module;
    /**
     * Resolved on every get(), so each repository is built from the Resources this provider
     * returns for that call.
     */
    private final Provider<Resources> resourcesProvider;

    public ProvideLicenseRepositoryFactory(ReceiverModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    public static ProvideLicenseRepositoryFactory create(ReceiverModule module, Provider<Resources> resourcesProvider) {
        return new ProvideLicenseRepositoryFactory(module, resourcesProvider);
    }

    public static LicenseRepository provideLicenseRepository(ReceiverModule instance, Resources resources) {
        // A null repository from the module is rejected with a NullPointerException carrying this
        // message. The Resources argument itself is not checked.
        return Preconditions.checkNotNull(instance.provideLicenseRepository(resources),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LicenseRepository get() {
        return provideLicenseRepository(module, resourcesProvider.get());
    }
}
