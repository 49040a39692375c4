/*
 * Error converter for protocol loading. It parses error bodies with the protocol stream parser and
 * turns every ResponseError into a ProtocolApiException, whatever its code.
 */
package app.auth.error;

import app.http.core.ResponseErrorFunction;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ProtocolErrorConverter extends ResponseErrorFunction<ResponseError> {

    @Inject
    public ProtocolErrorConverter() {
    }

    @Override
    public ApiException createError(ResponseError responseError) {
        return new ProtocolApiException(responseError);

    }

    @Override
    public Func1<InputStream, Observable<ResponseError>> getErrorParser() {
        return ProtocolErrorStreamParser.INSTANCE;
    }

    /**
     * Adds no fields; its type alone marks an error as created by this converter, so callers can
     * catch it separately from other ApiExceptions.
     */
    public static final class ProtocolApiException extends ApiException {
        public ProtocolApiException(ResponseError responseError) {
            super(responseError);
        }
    }
}
