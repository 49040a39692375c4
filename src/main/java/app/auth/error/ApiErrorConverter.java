/*
 * Error converter for general API calls. It parses an error body into a ResponseError with its
 * stream parser and wraps every parsed error in a GenericApiException, whatever the code.
 */
package app.auth.error;

import app.http.core.ResponseErrorFunction;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ApiErrorConverter extends ResponseErrorFunction<ResponseError> {

    @Inject
    public ApiErrorConverter() {
    }

    @Override
    public GenericApiException createError(ResponseError responseError) {

        return new GenericApiException(responseError);
    }

    @Override
    public Func1<InputStream, Observable<ResponseError>> getErrorParser() {
        // A shared stateless instance serves all calls.
        return ApiErrorStreamParser.INSTANCE;
    }
}
