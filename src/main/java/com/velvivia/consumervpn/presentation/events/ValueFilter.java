package com.velvivia.consumervpn.presentation.events;

import io.reactivex.Notification;
import io.reactivex.functions.Predicate;

/**
 * Lets only notifications that are not errors pass.
 * @see Event
 *
 */
final class ValueFilter<T> implements Predicate<Notification<T>> {

    public final static ValueFilter INSTANCE = new ValueFilter();

    @Override
    public final boolean test(Notification<T> it) {
        // Drops the notification made by ErrorMapper, so only posted values go downstream.
        return !it.isOnError();
    }
}
