package com.velvivia.consumervpn.presentation.events;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Function that converts any error (i.e. thrown exception) to
 * an error notification, so the stream completes instead of failing.
 *
 */
final class ErrorMapper<T, R> implements Function<Throwable, Notification<T>> {

    /**
     * Raw shared instance; it holds no state, so any type parameters can reuse it.
     */
    public final static ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public final Notification<T> apply(Throwable it) {
        // onErrorReturn emits this and then completes the stream.
        return Notification.createOnError(it);
    }
}
