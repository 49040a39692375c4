/*
 * OkHttp interceptor that retries a request against a list of mirror base URLs. It builds a lazy
 * sequence made of the original request, followed by one copy per mirror whose URL is that mirror
 * plus the original path without its leading slash. Each request is executed through the chain in
 * turn, and its outcome is wrapped as a Result. The first outcome the selector accepts is
 * returned, or its failure is rethrown. Because the sequence is lazy, a mirror is tried only after
 * all earlier attempts have been rejected.
 */
package app.network.mirror;

import kotlin.text.StringsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MirrorInterceptor implements Interceptor {
    private final List<HttpUrl> mirrors;
    private final List<Integer> breakingHttpCodes;

    public MirrorInterceptor(List<HttpUrl> mirrors, List<Integer> breakingHttpCodes) {
        this.mirrors = mirrors;
        this.breakingHttpCodes = breakingHttpCodes;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) {
        final Request request = chain.request();
        // Strips the leading slash, so "/v1/status" becomes "v1/status" before MirrorRequestMapper
        // appends it to each mirror's URL.
        final String path = StringsKt.removePrefix(chain.request().url().encodedPath(), "/");

        // Runs a request and wraps its outcome in a Result
        final class ResultMapper extends Lambda<Object> implements Function1<Request, Object> {

            ResultMapper() {
                super(1);
            }

            @Override
            public Object invoke(final Request original) {
                return j.l_2.a(executeCall(original));
            }

            /**
             * Catches any throwable from proceed, so a network error becomes a failed Result
             * instead of stopping the remaining mirror attempts.
             */
            public final Object executeCall(final Request original) {
                Object result;
                try {
                    result = chain.proceed(original);
                } catch (final Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                return result;
            }
        }
        // Accepts the last attempt, or a successful / breaking response
        final class ResponseSelector extends Lambda<Boolean> implements Function2<Integer, Result, Boolean> {

            ResponseSelector() {
                super(2);
            }

            @Override
            public Boolean invoke(final Integer index, final Result result) {
                return shouldKeep(index, j.l_2.a(result));
            }

            public final boolean shouldKeep(final int index, final Object result) {
                // Index 0 is the original request and the mirrors take indexes 1 to size. With two
                // mirrors, the attempt at index 2 is the last one and is accepted whatever its
                // outcome.
                final boolean isLast = (index == mirrors.size());
                if (j.l_2.e(result)) {
                    final Response response = (Response) (j.l_2.d(result) ? null : result);

                    assert response != null;
                    // A response is rejected only when isSuccessful() is false, its code() is not in
                    // breakingHttpCodes, and more attempts remain.
                    if (!response.isSuccessful() && !breakingHttpCodes.contains(response.code()) && !isLast) {
                        // OkHttp starts the next attempt only once this answer is closed.
                        response.close();
                        return false;
                    } else {
                        return true;
                    }
                }
                return isLast;
            }
        }

        final Object response = j.l_2.a((Result) SequencesKt.first(SequencesKt.filterIndexed(SequencesKt.map(SequencesKt.plus(SequencesKt.sequenceOf(new Request[]{request}), SequencesKt.map(CollectionsKt.asSequence((Iterable) mirrors), new MirrorRequestMapper(request, path))), new ResultMapper()), new ResponseSelector())));
        // Rethrows a failure captured for the chosen attempt; otherwise the accepted value is
        // returned as the Response.
        ResultKt.throwOnFailure(response);
        return (Response) response;
    }
}
