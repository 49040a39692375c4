/*
 * Adapts an ObservableEmitter into a one-argument Kotlin function that forwards a Throwable as the
 * stream's error, and is the error callback toObservable hands to SdkResult.subscribe. tryOnError
 * drops errors arriving after the stream ended or was disposed instead of reporting them globally.
 */
package app.billing;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ObservableErrorFunction extends Lambda implements Function1 {
    final ObservableEmitter $emitter;

    @Override
    public Object invoke(Object p1) {
        this.emitError((Throwable)p1);
        return Unit.INSTANCE;
    }

    ObservableErrorFunction(ObservableEmitter $emitter) {
        super(1);
        this.$emitter = $emitter;
    }

    public final void emitError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        $emitter.tryOnError(throwable);
    }
}
