package app.billing;

import i.b.w;

import j.a0.e_2;
import j.s;
import j.x.c.l_2;
import j.x.d.i_2;
import j.x.d.u;

/**
 * Function reference to the Single emitter's onSuccess, with the emitter held as the superclass
 * receiver. Each call forwards its argument.
 */
final class SingleSuccessFunction extends i_2 implements l_2 {
    @Override
    public Object a(Object p1) {
        this.emitSuccess(p1);
        return s.a;
    }

    @Override
    public final String a() {
        return "onSuccess";
    }

    public final void emitSuccess(Object p1) {
        ((w)this.c_3).a(p1);
    }

    @Override
    public final e_2 f() {
        return u.a(w.class);
    }

    @Override
    public final String h() {
        return "onSuccess(Ljava/lang/Object;)V";
    }

    SingleSuccessFunction(w p1) {
        super(1, p1);
    }
}
