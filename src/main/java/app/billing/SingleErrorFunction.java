/*
 * Adapts a SingleEmitter into a one-argument Kotlin function that fails the Single with the given
 * Throwable, as toSingle's error callback. tryOnError drops errors after the Single has settled or
 * been disposed.
 */
package app.billing;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SingleErrorFunction extends Lambda implements Function1 {
    final SingleEmitter $emitter;

    @Override
    public Object invoke(Object p1) {
        this.emitError((Throwable)p1);
        return Unit.INSTANCE;
    }

    SingleErrorFunction(SingleEmitter $emitter) {
        super(1);
        this.$emitter = $emitter;
    }

    public final void emitError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        $emitter.tryOnError(throwable);
    }
}
