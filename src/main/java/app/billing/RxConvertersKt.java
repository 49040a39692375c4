/*
 * Bridges SdkResult, a start-then-subscribe callback source, into RxJava. Each subscription calls
 * start, then registers emitter-backed function objects for values and errors, and disposal calls
 * unsubscribe on the same SdkResult. Both converters share one SdkResult instance across all
 * subscribers, so subscribing twice to a returned stream starts and subscribes that source twice.
 */
package app.billing;

import app.vpn.core.sdk.result.SdkResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class RxConvertersKt {
    /**
     * Calls start() on the source before registering the two callbacks. Values go to onNext and
     * errors to onError, and disposing the Observable calls unsubscribe() on the source.
     */
    public static final <T> Observable<T> toObservable(final SdkResult<T> $this$toObservable) {
        Intrinsics.checkNotNullParameter($this$toObservable, "$this$toObservable");
        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public final void subscribe(final ObservableEmitter<T> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // start runs once per subscription, not once per call to toObservable.
                $this$toObservable.start();
                // No completion callback is registered, so the Observable ends only by error or
                // disposal.
                $this$toObservable.subscribe(new ObservableNextFunction(it), new ObservableErrorFunction(it));
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                $this$toObservable.unsubscribe();
            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.create<T> {\n …Dispose { unsubscribe() }");
        return observable;
    }

    /**
     * Single form of toObservable. Only the first success or error reaches the subscriber, and
     * unsubscribe() runs on dispose.
     */
    public static final <T> Single<T> toSingle(final SdkResult<T> $this$toSingle) {
        Intrinsics.checkNotNullParameter($this$toSingle, "$this$toSingle");
        Single<T> single = Single.create(new SingleOnSubscribe<T>() {
            @Override
            public final void subscribe(final SingleEmitter<T> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                $this$toSingle.start();
                // The success function uses onSuccess, so the emitter ignores any value after the
                // first.
                $this$toSingle.subscribe(new SingleSuccessFunction(it), new SingleErrorFunction(it));
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                $this$toSingle.unsubscribe();
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create<T> {\n     …Dispose { unsubscribe() }");
        return single;
    }
}
