/*
 * Message-only throwable that extends Throwable directly, so it is checked and must be declared or
 * caught.
 */
package app.error;

public class AppException extends Throwable {
    public AppException(String message) {
        super(message);
    }
}
