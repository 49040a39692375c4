/*
 * The callbacks are Kotlin Function1 values returning Unit, so Java callers must return
 * Unit.INSTANCE from them.
 */
package app.vpn.core.sdk.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A deferred SDK call: start() runs it, subscribe() registers the value and error callbacks, and
 * unsubscribe() stops delivery.
 */
public interface SdkResult<T> {
    void start();

    void subscribe(Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError);

    void unsubscribe();
}
