/*
 * Shared error consumer that logs a failed authorization refresh from HomePresenterImpl.start and
 * leaves the view unchanged.
 */
package com.velvivia.consumervpn.presentation.features.home;

import timber.log.Timber;

final class RefreshTokenErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final RefreshTokenErrorLogger INSTANCE = new RefreshTokenErrorLogger();

    RefreshTokenErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "Error scheduling refresh token");
    }
}
