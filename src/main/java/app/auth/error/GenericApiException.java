/*
 * ApiException for generic API failures; it keeps its own reference to the error and reads the
 * message from it.
 */
package app.auth.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

public class GenericApiException extends ApiException {

    private final ResponseError responseError;

    public GenericApiException(ResponseError responseError) {
        super(responseError);
        this.responseError = responseError;
    }

    @Override
    public String getMessage() {
        return responseError.getMessage();
    }
}
