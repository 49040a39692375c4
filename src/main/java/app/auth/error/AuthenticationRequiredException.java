/*
 * Failure that AuthServiceImpl raises when an operation needs stored credentials and none are
 * present.
 */
package app.auth.error;

public final class AuthenticationRequiredException extends AuthenticationException {
    public AuthenticationRequiredException() {
        super("Requested feature requires user to be authenticated first");
    }
}
