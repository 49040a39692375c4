/*
 * Stores credentials, clears the session, and reports login state as a single Boolean.
 */
package app.service;

import app.model.Credentials;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SessionService {
    Completable saveCredentials(Credentials credentials);

    Completable clearSession();

    Single<Boolean> isLoggedIn();
}
