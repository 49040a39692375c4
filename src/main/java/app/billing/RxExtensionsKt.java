/*
 * Extension helpers for RxJava streams. The three onErrorMap variants swap an upstream error for
 * whatever the mapper returns and leave values and completion untouched. doBeforeEmitting holds
 * back a Single's value until a given Completable finishes, turning a side step into a gate on the
 * result.
 */
package app.billing;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    /**
     * Each error is passed to mapper once and the returned Throwable replaces it; for example, an
     * upstream IOException mapped to a custom exception reaches subscribers only as that custom
     * exception.
     */
    public static final Completable onErrorMapCompletable(Completable $this$onErrorMapThrowable, final Function1<? super Throwable, ? extends Throwable> mapper) {
        Intrinsics.checkNotNullParameter($this$onErrorMapThrowable, "$this$onErrorMapThrowable");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Completable completable = $this$onErrorMapThrowable.onErrorResumeNext((new Function<Throwable, CompletableSource>() {
            @Override
            public final Completable apply(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                return Completable.error(mapper.invoke(throwable));
            }
        }));
        Intrinsics.checkNotNullExpressionValue(completable, "onErrorResumeNext { thro\u2026rror(mapper(throwable)) }");
        return completable;
    }

    /**
     * Observable form of the same mapping: values before the error pass through unchanged, and
     * only the terminal error is replaced.
     */
    public static final <T> Observable<T> onErrorMapObservable(Observable<T> $this$onErrorMapThrowable, final Function1<? super Throwable, ? extends Throwable> mapper) {
        Intrinsics.checkNotNullParameter($this$onErrorMapThrowable, "$this$onErrorMapThrowable");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Observable<T> observable = $this$onErrorMapThrowable.onErrorResumeNext((new Function<Throwable, ObservableSource<T>>() {
            public final Observable<T> apply(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                return Observable.error(mapper.invoke(throwable));
            }
        }));
        Intrinsics.checkNotNullExpressionValue(observable, "onErrorResumeNext { thro\u2026rror(mapper(throwable)) }");
        return observable;
    }

    /**
     * The Completable runs after each success and before the value is passed on; if it fails, the
     * value is dropped and its error ends the Single, and an upstream error skips it entirely.
     */
    public static final <T> Single<T> doBeforeEmitting(Single<T> $this$doBeforeEmitting, final Completable completable) {
        Intrinsics.checkNotNullParameter($this$doBeforeEmitting, "$this$doBeforeEmitting");
        Intrinsics.checkNotNullParameter(completable, "completable");
        // flatMap subscribes to the Completable anew for every success; for example,
        // Single.just(5) with a Completable that completes emits 5 only once it has completed.
        Single<T> single = $this$doBeforeEmitting.flatMap((new Function<T, SingleSource<T>>() {
            @Override
            public final Single<T> apply(T it) {
                return completable.andThen(Single.just(it));
            }
        }));
        Intrinsics.checkNotNullExpressionValue(single, "flatMap { completable.andThen(Single.just(it)) }");
        return single;
    }

    /**
     * Single form of onErrorMap; a success passes through and only an error is replaced by
     * mapper's result.
     */
    public static final <T> Single<T> onErrorMapSingle(Single<T> $this$onErrorMapThrowable, final Function1<? super Throwable, ? extends Throwable> mapper) {
        Intrinsics.checkNotNullParameter($this$onErrorMapThrowable, "$this$onErrorMapThrowable");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Single<T> single = $this$onErrorMapThrowable.onErrorResumeNext((new Function<Throwable, SingleSource<T>>() {
            public final Single<T> apply(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                return Single.error(mapper.invoke(throwable));
            }
        }));
        Intrinsics.checkNotNullExpressionValue(single, "onErrorResumeNext { thro\u2026rror(mapper(throwable)) }");
        return single;
    }
}
