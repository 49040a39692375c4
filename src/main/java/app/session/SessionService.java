/*
 * Contract for checking the session and clearing the remote authorization.
 */
package app.session;

import io.reactivex.Completable;

public interface SessionService {
    public abstract Completable ensureAuthorized();

    public abstract Completable refreshAuthorization();
}
