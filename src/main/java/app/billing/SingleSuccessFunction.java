/*
 * Bound function reference whose invoke passes a value to a SingleEmitter's onSuccess and returns
 * Unit, serving as toSingle's success callback. getName, getOwner and getSignature describe that
 * target method to Kotlin reflection; forwarding does not use them.
 */
package app.billing;

import io.reactivex.SingleEmitter;

import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

final class SingleSuccessFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p1) {
        this.emitSuccess(p1);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onSuccess";
    }

    /**
     * receiver is the emitter given to the constructor through super(1, p1).
     */
    public final void emitSuccess(Object p1) {
        ((SingleEmitter)this.receiver).onSuccess(p1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SingleEmitter.class);
    }

    @Override
    public final String getSignature() {
        return "onSuccess(Ljava/lang/Object;)V";
    }

    SingleSuccessFunction(SingleEmitter p1) {
        super(1, p1);
    }
}
