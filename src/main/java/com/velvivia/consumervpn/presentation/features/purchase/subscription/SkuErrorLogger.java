/*
 * Logs any failure of the plan lookup at error level with its stack trace; one shared instance
 * serves as the error consumer.
 */
package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

final class SkuErrorLogger<T> implements Consumer<Throwable> {
    public static final SkuErrorLogger INSTANCE = new SkuErrorLogger();

    @Override
    public final void accept(Throwable e) {
        Timber.e(e, "Error while obtaining skus");
    }

}
