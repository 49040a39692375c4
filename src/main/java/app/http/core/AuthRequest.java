/*
 * Turns a stream of requests into a stream of response bodies, one per request, with
 * RequestExecutor doing the send and a ResponseErrorFunction handling failures. Each request is
 * executed synchronously on the thread that delivers it into flatMap.
 */
package app.http.core;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sends each request through the RequestExecutor (which adds the authorization) and emits the
 * body of a successful response; a failed one is parsed and converted by the given
 * ResponseErrorFunction and emitted as its error.
 */
public class AuthRequest<E> {
    private final RequestExecutor requestExecutor;

    @Inject
    public AuthRequest(RequestExecutor requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    public Observable<InputStream> performAuthRequest(Observable<Request> requests, final ResponseErrorFunction<E> errorFunction) {
        return requests.flatMap(new Func1<Request, Observable<InputStream>>() {
            @Override
            public Observable<InputStream> call(Request request) {
                final Response response;
                try {
                    // An IOException from the send becomes this request's error instead of being
                    // thrown.
                    response = requestExecutor.execute(request);
                } catch (java.io.IOException e) {
                    return Observable.error(e);
                }
                ResponseBody body = response.body();
                // A missing body becomes an empty stream, so neither the success value nor the
                // error parser ever receives null.
                InputStream stream = body != null ? body.byteStream() : new java.io.ByteArrayInputStream(new byte[0]);
                if (response.isSuccessful()) {
                    // Only 2xx responses get here; the stream is still open and the subscriber
                    // owns it, so it must read and close it, as ResponseParser does.
                    return Observable.just(stream);
                }
                // Example: a 401 body is parsed into E, and createError turns each parsed value
                // into the error this request fails with.
                return errorFunction.getErrorParser().call(stream).flatMap(new Func1<E, Observable<InputStream>>() {
                    @Override
                    public Observable<InputStream> call(E error) {
                        return Observable.error(errorFunction.createError(error));
                    }
                });
            }
        });
    }
}
