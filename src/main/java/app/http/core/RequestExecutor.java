/*
 * Base request sender: subclasses change requests only through prepareRequest, and the transport
 * is whatever RequestExecutorFunction is injected.
 */
package app.http.core;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests through a RequestExecutorFunction after prepareRequest, which subclasses
 * override to add what every request needs (e.g. an authorization header).
 */
public class RequestExecutor {
    private final RequestExecutorFunction requestExecutorFunction;

    public RequestExecutor(RequestExecutorFunction requestExecutorFunction) {
        this.requestExecutorFunction = requestExecutorFunction;
    }

    public Request prepareRequest(Request request) {
        return request;
    }

    /**
     * Final so that every send passes through prepareRequest; the base prepareRequest returns the
     * request unchanged.
     */
    public final Response execute(Request request) throws IOException {
        return requestExecutorFunction.execute(prepareRequest(request));
    }
}
