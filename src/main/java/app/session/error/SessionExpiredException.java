/*
 * Failure that AuthenticatedCheck raises when the local store reports the user as not
 * authenticated.
 */
package app.session.error;

public final class SessionExpiredException extends SessionException {
    public SessionExpiredException() {
        super("User is not authenticated or account has expired");
    }
}
