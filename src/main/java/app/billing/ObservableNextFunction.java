package app.billing;

import i.b.q;

import j.a0.e_2;
import j.s;
import j.x.c.l_2;
import j.x.d.i_2;
import j.x.d.u;

/**
 * Function reference to the emitter's onNext. The emitter is kept as the receiver in the
 * superclass field, and each call forwards the value.
 */
final class ObservableNextFunction extends i_2 implements l_2 {
    @Override
    public Object a(Object p1) {
        this.emitNext(p1);
        return s.a;
    }

    @Override
    public final String a() {
        return "onNext";
    }

    public final void emitNext(Object p1) {
        ((q)this.c_3).c(p1);
    }

    @Override
    public final e_2 f() {
        return u.a(q.class);
    }

    /**
     * Name and signature strings describe the referenced onNext method.
     */
    @Override
    public final String h() {
        return "onNext(Ljava/lang/Object;)V";
    }

    ObservableNextFunction(q p1) {
        super(1, p1);
    }
}
