/*
 * Rewrites each request given to prepareRequest by adding an Authorization bearer header that
 * carries the token from the injected profile store. While no token is stored, the request is
 * returned unchanged.
 */
package app.auth.api;

import app.http.core.RequestExecutor;
import app.http.core.RequestExecutorFunction;

import javax.inject.Inject;

import okhttp3.Request;

public class AuthHeaderRequestExecutor extends RequestExecutor {

    private final ProfileStore authInfo;

    @Inject
    public AuthHeaderRequestExecutor(RequestExecutorFunction requestExecutorFunction,
                                     ProfileStore authInfo) {
        super(requestExecutorFunction);

        this.authInfo = authInfo;
    }

    // Adds a bearer token header when a token is stored
    @Override
    public Request prepareRequest(Request request) {
        if (authInfo.getToken() == null) {
            return request;
        }

        // OkHttp requests are immutable, so newBuilder copies the original and the caller's
        // instance stays untouched.
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any existing Authorization value instead of adding a second one.
        requestBuilder.header("Authorization", "Bearer " + authInfo.getToken());

        return requestBuilder.build();

    }


}
