package app.network.mirror;

import j.b0.h_2;
import j.c0.g_2;
import j.m_2;
import j.x.c.l_2;
import j.x.c.p_2;
import j.x.d.k_2;

import java.util.List;

import k.b0;
import k.t;
import k.u;
import k.z;

public final class MirrorInterceptor implements u {
    private final List<t> mirrors;
    private final List<Integer> breakingHttpCodes;

    public MirrorInterceptor(List<t> mirrors, List<Integer> breakingHttpCodes) {
        this.mirrors = mirrors;
        this.breakingHttpCodes = breakingHttpCodes;
    }

    @Override
    public b0 a(final u.a chain) {
        final z request = chain.a();
        // Computed once from the incoming request and reused for every mirror request.
        final String path = g_2.a(chain.a().h().c(), (CharSequence) "/");

        // Runs a request and wraps its outcome in a Result
        final class ResultMapper extends k_2 implements l_2<z, Object> {

            ResultMapper() {
                super(1);
            }

            @Override
            public Object a(final z original) {
                return j.l_2.a(executeCall(original));
            }

            public final Object executeCall(final z original) {
                Object result;
                // Any Throwable from the chain becomes a result value instead of being thrown
                // here.
                try {
                    final j.l_2.a companion = j.l_2.c;
                    result = chain.a(original);
                } catch (final Throwable e) {
                    final j.l_2.a companion = j.l_2.c;
                    result = m_2.a(e);
                }
                return result;
            }
        }
        // Accepts the last attempt, or a successful / breaking response
        final class ResponseSelector extends k_2 implements p_2<Integer, j.l_2, Boolean> {

            ResponseSelector() {
                super(2);
            }

            @Override
            public Boolean a(final Integer index, final j.l_2 result) {
                return shouldKeep(index, result.a());
            }

            public final boolean shouldKeep(final int index, final Object result) {
                // The last attempt is the one whose index equals mirrors.size().
                final boolean isLast = (index == mirrors.size());
                if (j.l_2.e(result)) {
                    final b0 response = (b0) (j.l_2.d(result) ? null : result);

                    assert response != null;
                    // A response is rejected only when q() is false, its code d() is not in
                    // breakingHttpCodes, and more attempts remain.
                    if (!response.q() && !breakingHttpCodes.contains(response.d()) && !isLast) {
                        return false;
                    } else {
                        return true;
                    }
                }
                // A captured failure is kept only at the last attempt; otherwise the next
                // candidate is tried.
                return isLast;
            }
        }

        // The candidates are the original request plus one rewritten request per mirror, checked
        // with the selector above.
        final Object response = h_2.c(h_2.a(h_2.a(h_2.a(h_2.a(new z[]{request}), h_2.a(j.t.j_2.a((Iterable) mirrors), new MirrorRequestMapper(request, path))), new ResultMapper()), new ResponseSelector())).a();
        m_2.a(response);
        return (b0) response;
    }
}
