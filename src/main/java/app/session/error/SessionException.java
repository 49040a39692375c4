/*
 * Base class for session failures; it passes the caller's message up to ApiException.
 */
package app.session.error;

import app.error.ApiException;

public class SessionException extends ApiException {

    public SessionException(String message) {
        super(message);
    }
}
