/*
 * Shared error consumer that logs a failed purchase sync started by HomePresenterImpl.start,
 * without touching the view.
 */
package com.velvivia.consumervpn.presentation.features.home;

import timber.log.Timber;

final class PurchaseValidationErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final PurchaseValidationErrorLogger INSTANCE = new PurchaseValidationErrorLogger();

    PurchaseValidationErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "Error validating purchases");
    }
}
