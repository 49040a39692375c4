package app.billing;

import i.b.p_2;
import i.b.q;
import i.b.r;
import i.b.v;
import i.b.w;
import i.b.y;

import j.x.d.j_2;

public final class RxConvertersKt {
    /**
     * Calls b() on the source before registering the two callbacks. Values go to onNext and errors
     * to onError, and disposing the Observable calls a() on the source.
     */
    public static final <T> p_2<T> toObservable(final g.d.d.g.f.c<T> $this$toObservable) {
        j_2.b($this$toObservable, "$this$toObservable");
        p_2 observable = p_2.a((r) (new r() {
            @Override
            public final void a(final q it) {
                j_2.b(it, "it");
                $this$toObservable.b();
                $this$toObservable.a(new ObservableNextFunction(it), new ObservableErrorFunction(it));
            }
        })).a((i.b.d0.a) (new i.b.d0.a() {
            @Override
            public final void run() {
                $this$toObservable.a();
            }
        }));
        j_2.a(observable, "Observable.create<T> {\n …Dispose { unsubscribe() }");
        return observable;
    }

    /**
     * Single form of toObservable. Only the first success or error reaches the subscriber, and a()
     * runs on dispose.
     */
    public static final <T> v<T> toSingle(final g.d.d.g.f.c<T> $this$toSingle) {
        j_2.b($this$toSingle, "$this$toSingle");
        v single = v.a((y) (new y() {
            @Override
            public final void a(final w it) {
                j_2.b(it, "it");
                $this$toSingle.b();
                $this$toSingle.a(new SingleSuccessFunction(it), new SingleErrorFunction(it));
            }
        })).b((i.b.d0.a) (new i.b.d0.a() {
            @Override
            public final void run() {
                $this$toSingle.a();
            }
        }));
        j_2.a(single, "Single.create<T> {\n     …Dispose { unsubscribe() }");
        return single;
    }
}
