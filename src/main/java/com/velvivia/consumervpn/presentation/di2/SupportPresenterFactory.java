/*
 * Provides a SupportPresenter by calling support() on the held PurchaseModule, with no
 * dependencies to resolve and no caching of the result.
 */
package com.velvivia.consumervpn.presentation.di2;

import com.velvivia.consumervpn.presentation.features.support.SupportPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportPresenterFactory implements Factory<SupportPresenter> {
    private final PurchaseModule module;

    public SupportPresenterFactory(PurchaseModule module) {
        this.module = module;
    }

    public static SupportPresenterFactory create(PurchaseModule module) {
        return new SupportPresenterFactory(module);
    }

    public static SupportPresenter provideSupportPresenter(PurchaseModule instance) {
        SupportPresenter supportPresenter = instance.support();
        // If support() returns null, a NullPointerException with this message is thrown, so the
        // injection site never sees null.
        Preconditions.checkNotNull(supportPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return supportPresenter;
    }

    @Override
    public SupportPresenter get() {
        return provideSupportPresenter(this.module);
    }
}
