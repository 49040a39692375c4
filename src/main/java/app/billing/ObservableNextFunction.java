/*
 * Bound function reference whose invoke passes each value to an ObservableEmitter's onNext and
 * returns Unit, serving as the value callback in toObservable. getName, getOwner and getSignature
 * describe that target method to Kotlin reflection; forwarding does not use them.
 */
package app.billing;

import io.reactivex.ObservableEmitter;

import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

final class ObservableNextFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p1) {
        this.emitNext(p1);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onNext";
    }

    /**
     * receiver is the emitter given to the constructor through super(1, p1).
     */
    public final void emitNext(Object p1) {
        ((ObservableEmitter)this.receiver).onNext(p1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ObservableEmitter.class);
    }

    @Override
    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    ObservableNextFunction(ObservableEmitter p1) {
        super(1, p1);
    }
}
