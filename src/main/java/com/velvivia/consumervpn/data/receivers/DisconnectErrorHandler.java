/*
 * Single shared error callback for the disconnect subscription; it logs any failure at error level
 * through Timber with a fixed message.
 */
package com.velvivia.consumervpn.data.receivers;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

final class DisconnectErrorHandler<T> implements Consumer<Throwable> {

    static final DisconnectErrorHandler INSTANCE = new DisconnectErrorHandler<>();

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "Error while disconnecting");
    }
}
