package com.velvivia.consumervpn.presentation.util;

import i.b.v;
import i.b.z;

import kotlin.Pair;

public final class RxExtensionsKt {

    public static final i.b.b defaultSchedulers(i.b.b completable, SchedulerProvider schedulerProvider) {
        // Every overload passes computation() to b and ui() to a, in that order.
        i.b.b scheduled = completable.b(schedulerProvider.computation()).a(schedulerProvider.ui());
        return scheduled;
    }

    public static final <T> i.b.j_2<T> defaultSchedulers(i.b.j_2<T> source, SchedulerProvider schedulerProvider) {
        i.b.j_2<T> scheduled = source.b(schedulerProvider.computation()).a(schedulerProvider.ui());
        return scheduled;
    }

    public static final <T> v<T> defaultSchedulers(v<T> source, SchedulerProvider schedulerProvider) {
        v<T> scheduled = source.b(schedulerProvider.computation()).a(schedulerProvider.ui());
        return scheduled;
    }

    /**
     * The item from source becomes first and the item from other becomes second.
     */
    public static final <U, T> v<Pair<T, U>> zipPair(v<T> source, z<U> other) {
        v zipped = source.a(other, ZipPairFunction.INSTANCE);
        return zipped;
    }

    public static final boolean isRunning(i.b.b0.b disposable) {
        // Negates b(). A null disposable throws NullPointerException.
        return !disposable.b();
    }
}
