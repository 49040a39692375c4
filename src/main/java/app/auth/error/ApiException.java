/*
 * Base exception that carries the ResponseError of a failed API call and reports that error's
 * message as its own.
 */
package app.auth.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

public class ApiException extends Throwable {

    private final ResponseError responseError;

    public ApiException(ResponseError responseError) {
        super(responseError.getMessage());
        this.responseError = responseError;
    }

    @Override
    public String getMessage() {
        return responseError.getMessage();
    }
}
