/*
 * Supplies the LicenseRepository binding: Dagger passes in the application's Resources and gets
 * back a SoftwareLicenseRepository that reads licence data from them.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.content.res.Resources;

import app.core.domain.repository.license.LicenseRepository;

import com.velvivia.consumervpn.presentation.licenses.SoftwareLicenseRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the open-source licence list the application hands to the licences screen.
 */
@Module
public final class ReceiverModule {

    @Provides
    public final LicenseRepository provideLicenseRepository(Resources resources) {
        return new SoftwareLicenseRepository(resources);
    }
}
