package app.billing;

import i.b.w;

import j.s;
import j.x.c.l_2;
import j.x.d.k_2;

/**
 * Adapts the setup callback to a Single emitter. Each int code is boxed and emitted as the success
 * value.
 */
final class SetupResultEmitter extends k_2 implements l_2 {
    final w $emitter;

    @Override
    public Object a(Object p1) {
        this.emitResponse(((Number)p1).intValue());
        return s.a;
    }

    SetupResultEmitter(w $emitter) {
        super(1);
        this.$emitter = $emitter;
    }

    public final void emitResponse(int responseCode) {
        $emitter.a(Integer.valueOf(responseCode));
    }
}
