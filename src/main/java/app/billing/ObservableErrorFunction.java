package app.billing;

import i.b.q;

import j.s;
import j.x.c.l_2;
import j.x.d.j_2;
import j.x.d.k_2;

/**
 * Forwards each Throwable to the captured emitter as its error. A non-Throwable argument fails the
 * cast before reaching it.
 */
final class ObservableErrorFunction extends k_2 implements l_2 {
    final q $emitter;

    @Override
    public Object a(Object p1) {
        this.emitError((Throwable)p1);
        return s.a;
    }

    ObservableErrorFunction(q $emitter) {
        super(1);
        this.$emitter = $emitter;
    }

    public final void emitError(Throwable throwable) {
        j_2.b(throwable, "throwable");
        $emitter.b(throwable);
    }
}
