/*
 * AppException subtype that carries only a message and adds no state of its own.
 */
package app.error;

public class ApiException extends AppException {
    public ApiException(String message) {
        super(message);
    }
}
