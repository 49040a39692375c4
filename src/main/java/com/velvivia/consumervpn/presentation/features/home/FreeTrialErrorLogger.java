/*
 * Shared error consumer that logs a failed account-status lookup during HomePresenterImpl's
 * free-trial check.
 */
package com.velvivia.consumervpn.presentation.features.home;

import timber.log.Timber;

final class FreeTrialErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final FreeTrialErrorLogger INSTANCE = new FreeTrialErrorLogger();

    FreeTrialErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "Error fetching current tier for free trial");
    }
}
