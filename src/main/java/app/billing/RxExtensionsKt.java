package app.billing;

import i.b.d0.f_2;
import i.b.p_2;
import i.b.v;

import j.x.c.l_2;
import j.x.d.j_2;

public final class RxExtensionsKt {
    /**
     * Fails with mapper(error) in place of any upstream error; completion passes through
     * unchanged. The mapper must return a Throwable, since its result becomes the new error.
     */
    public static final i.b.b onErrorMapCompletable(i.b.b $this$onErrorMapThrowable, final l_2<? super Throwable, ? extends Throwable> mapper) {
        j_2.b($this$onErrorMapThrowable, "$this$onErrorMapThrowable");
        j_2.b(mapper, "mapper");
        i.b.b completable = $this$onErrorMapThrowable.a((f_2) (new f_2<Throwable, i.b.f_2>() {
            @Override
            public final i.b.b a(Throwable throwable) {
                j_2.b(throwable, "throwable");
                return i.b.b.a((Throwable)mapper.a(throwable));
            }
        }));
        j_2.a(completable, "onErrorResumeNext { thro\u2026rror(mapper(throwable)) }");
        return completable;
    }

    /**
     * Observable form of the same rule. Values before the error still arrive, and only the error
     * is replaced by mapper(error).
     */
    public static final <T> p_2<T> onErrorMapObservable(p_2<T> $this$onErrorMapThrowable, final l_2<? super Throwable, ? extends Throwable> mapper) {
        j_2.b($this$onErrorMapThrowable, "$this$onErrorMapThrowable");
        j_2.b(mapper, "mapper");
        p_2<T> observable = $this$onErrorMapThrowable.e((f_2) (new f_2() {
            public final p_2 a(Throwable throwable) {
                j_2.b(throwable, "throwable");
                return p_2.b((Throwable)mapper.a(throwable));
            }

            @Override
            public Object a(Object value) {
                return a((Throwable) value);
            }
        }));
        j_2.a(observable, "onErrorResumeNext { thro\u2026rror(mapper(throwable)) }");
        return observable;
    }

    /**
     * After the value arrives, completable runs to completion and then that same value is emitted.
     * If completable fails, the single fails with its error and the value is dropped.
     */
    public static final <T> v<T> doBeforeEmitting(v<T> $this$doBeforeEmitting, final i.b.b completable) {
        j_2.b($this$doBeforeEmitting, "$this$doBeforeEmitting");
        j_2.b(completable, "completable");
        v single = $this$doBeforeEmitting.a((f_2) (new f_2() {
            @Override
            public final v a(Object it) {
                return completable.a(v.b(it));
            }
        }));
        j_2.a(single, "flatMap { completable.andThen(Single.just(it)) }");
        return single;
    }

    /**
     * Single form of the error mapping. A success passes through, and an error becomes
     * mapper(error).
     */
    public static final <T> v<T> onErrorMapSingle(v<T> $this$onErrorMapThrowable, final l_2<? super Throwable, ? extends Throwable> mapper) {
        j_2.b($this$onErrorMapThrowable, "$this$onErrorMapThrowable");
        j_2.b(mapper, "mapper");
        v<T> single = $this$onErrorMapThrowable.g((f_2) (new f_2() {
            public final v a(Throwable throwable) {
                j_2.b(throwable, "throwable");
                return v.b((Throwable)mapper.a(throwable));
            }

            @Override
            public Object a(Object value) {
                return a((Throwable) value);
            }
        }));
        j_2.a(single, "onErrorResumeNext { thro\u2026rror(mapper(throwable)) }");
        return single;
    }
}
