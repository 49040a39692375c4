/*
 * Receiver-style wrappers over RxExtensionsKt: each passes this and its argument straight to the
 * same-named function there, so all behaviour lives in RxExtensionsKt.
 */
package app.billing

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The extension form of RxExtensionsKt, as Kotlin callers import it.
 */
fun Completable.onErrorMapCompletable(mapper: (Throwable) -> Throwable): Completable =
        RxExtensionsKt.onErrorMapCompletable(this, mapper)

fun <T> Single<T>.onErrorMapSingle(mapper: (Throwable) -> Throwable): Single<T> =
        RxExtensionsKt.onErrorMapSingle(this, mapper)

fun <T> Single<T>.doBeforeEmitting(completable: Completable): Single<T> =
        RxExtensionsKt.doBeforeEmitting(this, completable)
