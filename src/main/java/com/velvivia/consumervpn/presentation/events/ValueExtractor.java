/*
 * Final stage of EventStore.observe(): turns each notification that passed ValueFilter into the
 * event value it carries.
 */
package com.velvivia.consumervpn.presentation.events;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Extracts the value from a notification.
 * @see Event
 *
 */
final class ValueExtractor<T, R> implements Function<Notification<T>, T> {

    public final static ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final T apply(Notification<T> it) {
        // For an error notification this yields null, which is why ValueFilter runs first.
        return it.getValue();
    }
}
