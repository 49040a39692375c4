package app.repository;

import app.model.ConfirmationStatus;
import app.model.Credentials;

import i.b.b;
import i.b.j_2;
import i.b.v;

/**
 * Holds the stored credentials. AuthServiceImpl and SessionServiceImpl both read authentication
 * state from here.
 */
public interface CredentialsRepository {
    public abstract b deleteCredentials();

    public abstract b saveCredentials(Credentials credentials);

    public abstract j_2<Credentials> observeCredentials();

    public abstract v<Boolean> isAuthenticated();

    public abstract v<ConfirmationStatus> observeAuthState();
}
