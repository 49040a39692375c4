/*
 * The only constructor takes a message and passes it to AppException; there is no cause parameter.
 */
package app.connection.error;

import app.error.AppException;

/**
 * Base type for failures to start a connection. Subclasses pass a fixed message.
 */
public class ConnectionException extends AppException {

    public ConnectionException(String message) {
        super(message);
    }
}
