/*
 * Local store of Credentials shared by AuthServiceImpl and SessionServiceImpl. An empty
 * observeCredentials becomes AuthenticationRequiredException in AuthServiceImpl, while in
 * SessionServiceImpl.ensureAuthorized it makes the chain complete without calling the gateway.
 */
package app.repository;

import app.model.ConfirmationStatus;
import app.model.Credentials;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface CredentialsRepository {
    public abstract Completable deleteCredentials();

    public abstract Completable saveCredentials(Credentials credentials);

    public abstract Maybe<Credentials> observeCredentials();

    public abstract Single<Boolean> isAuthenticated();

    public abstract Single<ConfirmationStatus> observeAuthState();
}
