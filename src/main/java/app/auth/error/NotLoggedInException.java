/*
 * GenericApiException built without a server response, from a code 0 ResponseError with a fixed or
 * given message.
 */
package app.auth.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

public final class NotLoggedInException extends GenericApiException {
    public NotLoggedInException() {
        this("User must be logged in to complete the operation");
    }

    public NotLoggedInException(String message) {
        super(new ResponseError(0, message));
    }
}
