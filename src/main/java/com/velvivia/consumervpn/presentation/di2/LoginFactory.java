/*
 * Provides a LoginPresenter for Dagger by calling login() on the held PurchaseModule; there are no
 * other dependencies to resolve.
 */
package com.velvivia.consumervpn.presentation.di2;

import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginFactory implements Factory<LoginPresenter> {
    private final PurchaseModule module;

    public LoginFactory(PurchaseModule module) {
        this.module = module;
    }

    public static LoginFactory create(PurchaseModule module) {
        return new LoginFactory(module);
    }

    public static LoginPresenter provideLogin(PurchaseModule instance) {
        LoginPresenter loginPresenter = instance.login();
        // A null from login() becomes a NullPointerException with this message instead of reaching
        // the injection site.
        Preconditions.checkNotNull(loginPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return loginPresenter;
    }

    @Override
    public LoginPresenter get() {
        return provideLogin(this.module);
    }
}
