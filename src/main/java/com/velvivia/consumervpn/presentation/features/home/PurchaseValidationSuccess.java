/*
 * Shared success action for the purchase sync in HomePresenterImpl.start; it only writes a debug
 * log line.
 */
package com.velvivia.consumervpn.presentation.features.home;

import timber.log.Timber;

final class PurchaseValidationSuccess implements io.reactivex.functions.Action {
    public static final PurchaseValidationSuccess INSTANCE = new PurchaseValidationSuccess();

    PurchaseValidationSuccess() {
    }

    @Override
    public final void run() {
        Timber.d("Success validating purchases");
    }
}
