package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Logs the error raised when obtaining the skus fails.
 */
final class SkuErrorLogger<T> implements Consumer<Throwable> {

    /**
     * Holds no state, so one shared instance serves as the error handler for every tier request.
     */
    public static final SkuErrorLogger INSTANCE = new SkuErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable, "Error while obtaining skus");
    }

}
