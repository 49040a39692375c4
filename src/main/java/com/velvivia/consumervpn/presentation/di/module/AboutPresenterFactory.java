/*
 * A Dagger factory that produces the about presenter from the module through the static provide
 * method.
 */
package com.velvivia.consumervpn.presentation.di.module;

import com.velvivia.consumervpn.presentation.di2.PurchaseModule;
import com.velvivia.consumervpn.presentation.features.about.AboutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the about presenter from PurchaseModule.about; each get() asks the module again.
 */
public final class AboutPresenterFactory implements Factory<AboutPresenter> {
    private final PurchaseModule module;

    public AboutPresenterFactory(PurchaseModule module) {
        this.module = module;
    }

    public static AboutPresenterFactory create(PurchaseModule module) {
        return new AboutPresenterFactory(module);
    }

    /**
     * Static, so callers can get a presenter from a module without making a factory instance.
     */
    public static AboutPresenter provideAboutPresenter(PurchaseModule instance) {
        // If the module returns null, checkNotNull throws NullPointerException with this message,
        // because the binding is not marked @Nullable.
        return Preconditions.checkNotNull(instance.about(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AboutPresenter get() {
        return provideAboutPresenter(module);
    }
}
