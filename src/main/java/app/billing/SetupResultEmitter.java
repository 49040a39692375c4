/*
 * One-argument function that completes a SingleEmitter with the integer it is given, used by
 * startConnection through SetupListener, so only the first code it receives settles the Single.
 */
package app.billing;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetupResultEmitter extends Lambda implements Function1 {
    final SingleEmitter $emitter;

    @Override
    public Object invoke(Object p1) {
        this.emitResponse(((Number)p1).intValue());
        return Unit.INSTANCE;
    }

    SetupResultEmitter(SingleEmitter $emitter) {
        super(1);
        this.$emitter = $emitter;
    }

    public final void emitResponse(int responseCode) {
        $emitter.onSuccess(Integer.valueOf(responseCode));
    }
}
