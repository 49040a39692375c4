package app.auth;

import app.model.AccountStatus;
import app.model.ConfirmationStatus;
import app.model.Credentials;

import i.b.b;
import i.b.v;

/**
 * Authentication operations. In AuthServiceImpl, redeemConfirmationCode depends on credentials
 * that sendMagicLink stored earlier.
 */
public interface AuthService {
    public abstract b deleteCredentials();

    public abstract b redeemConfirmationCode(String confirmationCode);

    public abstract b sendMagicLink(String userEmail);

    public abstract v<AccountStatus> observeAccountStatus();

    public abstract v<Credentials> observeCredentials();

    public abstract b logout();

    public abstract v<Boolean> isAuthenticated();

    public abstract v<ConfirmationStatus> observeAuthState();
}
