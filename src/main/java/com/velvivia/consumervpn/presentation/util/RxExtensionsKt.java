/*
 * Rx helpers: defaultSchedulers runs subscription work on the computation scheduler and delivers
 * results on the ui scheduler, zipPair combines two Singles into a Pair, and isRunning reports
 * whether a Disposable is still active.
 */
package com.velvivia.consumervpn.presentation.util;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;

public final class RxExtensionsKt {

    public static final Completable defaultSchedulers(Completable completable, SchedulerProvider schedulerProvider) {
        // subscribeOn picks where the upstream work runs and observeOn moves later signals, so
        // subscribers receive results on the ui scheduler.
        Completable scheduled = completable.subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.ui());
        return scheduled;
    }

    public static final <T> Maybe<T> defaultSchedulers(Maybe<T> source, SchedulerProvider schedulerProvider) {
        Maybe<T> scheduled = source.subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.ui());
        return scheduled;
    }

    public static final <T> Single<T> defaultSchedulers(Single<T> source, SchedulerProvider schedulerProvider) {
        Single<T> scheduled = source.subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.ui());
        return scheduled;
    }

    public static final <U, T> Single<Pair<T, U>> zipPair(Single<T> source, SingleSource<U> other) {
        // The pair holds source's value first and other's second; if either Single fails, the
        // zipped Single fails.
        Single zipped = source.zipWith(other, ZipPairFunction.INSTANCE);
        return zipped;
    }

    public static final boolean isRunning(Disposable disposable) {
        // Negates isDisposed(). A null disposable throws NullPointerException.
        return !disposable.isDisposed();
    }
}
