/*
 * Base class for authentication failures; it passes the caller's message up to ApiException.
 */
package app.auth.error;

import app.error.ApiException;

public class AuthenticationException extends ApiException {

    public AuthenticationException(String message) {
        super(message);
    }
}
