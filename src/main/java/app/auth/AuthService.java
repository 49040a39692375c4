/*
 * Declares the reactive contract for signing in with an e-mail link and code, reading session and
 * account state, and logging out; each operation is returned as a Completable or Single for the
 * caller to subscribe to.
 */
package app.auth;

import app.model.AccountStatus;
import app.model.ConfirmationStatus;
import app.model.Credentials;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Authentication operations. In AuthServiceImpl, confirmEmail depends on credentials
 * that requestMagicLink stored earlier.
 */
public interface AuthService {
    public abstract Completable deletePendingEmail();

    public abstract Completable confirmEmail(String confirmationCode);

    public abstract Completable requestMagicLink(String userEmail);

    /**
     * Resolves the account as NEW, EXPIRED or ACTIVE from its plan; in AuthServiceImpl a missing
     * plan is treated as a free one.
     */
    public abstract Single<AccountStatus> getAccountStatus();

    public abstract Single<Credentials> getCredentials();

    public abstract Completable logout();

    public abstract Single<Boolean> isAuthenticated();

    public abstract Single<ConfirmationStatus> observeAuthState();
}
