/*
 * Error converter for server loading. It parses error bodies with the server stream parser, then
 * picks an exception subclass by the response's error code, so callers can branch on exception
 * type. Both code-specific exceptions extend ServerApiException, so catching that type covers
 * every error this converter creates.
 */
package app.auth.error;

import app.http.core.ResponseErrorFunction;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ServerErrorConverter extends ResponseErrorFunction<ResponseError> {
    @Inject
    public ServerErrorConverter() {
    }

    // Picks the exception type by the error code of the response
    @Override
    public ApiException createError(ResponseError responseError) {
        switch (responseError.getCode()) {
            case 1001:
                return new ServerUnauthorizedException(responseError);
            case 1105:
                return new ServerRetryException(responseError);
            // Any code not listed falls back here; a response with code 1002, for example, matches
            // neither case and yields a plain ServerApiException.
            default:
                return new ServerApiException(responseError);
        }
    }

    @Override
    public Func1<InputStream, Observable<ResponseError>> getErrorParser() {
        return ServerErrorStreamParser.INSTANCE;
    }

    /**
     * Not final, so the unauthorized and retry exceptions below can extend it and still be caught
     * as ServerApiException.
     */
    public static class ServerApiException extends ApiException {
        public ServerApiException(ResponseError responseError) {
            super(responseError);
        }
    }

    public static final class ServerUnauthorizedException extends ServerApiException {
        public ServerUnauthorizedException(ResponseError responseError) {
            super(responseError);
        }
    }

    public static final class ServerRetryException extends ServerApiException {
        public ServerRetryException(ResponseError responseError) {
            super(responseError);
        }
    }

}
