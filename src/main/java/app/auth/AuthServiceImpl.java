package app.auth;

import app.auth.error2.AuthenticationRequiredException;
import app.model.AccountStatus;
import app.model.ConfirmationStatus;
import app.model.Credentials;
import app.model.FreeSubscription;
import app.repository.ConnectionRequestSettingsRepository;
import app.repository.CredentialsRepository;
import app.repository.GeneralConnectionSettingsRepository;
import app.service.AccountService;
import app.service.CredentialsFetcher;
import app.service.SubscriptionService;

import i.b.b;
import i.b.d0.f_2;
import i.b.v;

import j.x.d.j_2;

/**
 * Coordinates sign-in, code confirmation, account status and logout, using stored credentials and
 * the external account, link and subscription services.
 */
public final class AuthServiceImpl implements AuthService {
    private final CredentialsRepository credentialsRepository;
    private final ConnectionRequestSettingsRepository connectionRequestSettingsRepository;
    private final GeneralConnectionSettingsRepository generalConnectionSettingsRepository;
    private final app.service.AccountService externalAuthenticationGateway;
    private final CredentialsFetcher externalMagicLinkGenerationGateway;
    private final SubscriptionService externalUpgradePlanGateway;

    public AuthServiceImpl(CredentialsRepository credentialsRepository, ConnectionRequestSettingsRepository connectionRequestSettingsRepository, GeneralConnectionSettingsRepository generalConnectionSettingsRepository, app.service.AccountService externalAuthenticationGateway, CredentialsFetcher externalMagicLinkGenerationGateway, SubscriptionService externalUpgradePlanGateway) {
        j_2.b(credentialsRepository, "credentialsRepository");
        j_2.b(connectionRequestSettingsRepository, "connectionRequestSettingsRepository");
        j_2.b(generalConnectionSettingsRepository, "generalConnectionSettingsRepository");
        j_2.b(externalAuthenticationGateway, "externalAuthenticationGateway");
        j_2.b(externalMagicLinkGenerationGateway, "externalMagicLinkGenerationGateway");
        j_2.b(externalUpgradePlanGateway, "externalUpgradePlanGateway");
        this.credentialsRepository = credentialsRepository;
        this.connectionRequestSettingsRepository = connectionRequestSettingsRepository;
        this.generalConnectionSettingsRepository = generalConnectionSettingsRepository;
        this.externalAuthenticationGateway = externalAuthenticationGateway;
        this.externalMagicLinkGenerationGateway = externalMagicLinkGenerationGateway;
        this.externalUpgradePlanGateway = externalUpgradePlanGateway;
    }

    @Override
    public b deleteCredentials() {
        return this.credentialsRepository.deleteCredentials();
    }

    /**
     * Combines registering the credentials with the account service and saving them locally. It is
     * not on AuthService, but it is reused after a code is redeemed.
     */
    public b authenticateWith(final Credentials credentials) {
        j_2.b(credentials, "credentials");
        b a = this.externalAuthenticationGateway.register(credentials).a(this.credentialsRepository.saveCredentials(credentials));
        j_2.a(a, "externalAuthenticationGa…Credentials(credentials))");
        return a;
    }

    @Override
    public b redeemConfirmationCode(String confirmationCode) {
        j_2.b(confirmationCode, "confirmationCode");
        // AuthenticationRequiredException is supplied as the fallback for the stored-credentials
        // lookup. The stored token is what gets sent with the code.
        b a = this.credentialsRepository.observeCredentials().a(v.b(new AuthenticationRequiredException())).b(new f_2<Credentials, i.b.f_2>() {
            @Override
            public final b a(Credentials credentials) {
                j_2.b(credentials, "credentials");
                return AuthServiceImpl.this.externalAuthenticationGateway.redeemConfirmationCode(confirmationCode, credentials.getToken()).b(new f_2<Credentials, i.b.f_2>() {
                    @Override
                    public final b a(Credentials redeemedCredentials) {
                        j_2.b(redeemedCredentials, "redeemedCredentials");
                        // The redeemed credentials are saved here, and saved again inside
                        // authenticateWith, which also registers them with the account service.
                        return AuthServiceImpl.this.credentialsRepository.saveCredentials(redeemedCredentials).a(AuthServiceImpl.this.authenticateWith(redeemedCredentials));
                    }
                });
            }
        });
        j_2.a(a, "credentialsRepository\n  …      }\n                }");
        return a;
    }

    @Override
    public b sendMagicLink(String userEmail) {
        j_2.b(userEmail, "userEmail");
        // Stores the credentials fetched for this email, so that a later redeemConfirmationCode
        // has a stored token to send.
        b a = this.externalMagicLinkGenerationGateway.fetchCredentials(userEmail).b(new f_2<Credentials, i.b.f_2>() {
            @Override
            public final b a(Credentials credentials) {
                j_2.b(credentials, "credentials");
                return AuthServiceImpl.this.credentialsRepository.saveCredentials(credentials);
            }
        });
        j_2.a(a, "externalMagicLinkGenerat…ntials)\n                }");
        return a;
    }

    @Override
    public v<AccountStatus> observeAccountStatus() {
        // A FreeSubscription is supplied as the fallback plan, and each plan is then mapped to an
        // AccountStatus through AccountStatusMapper.
        v a = this.externalUpgradePlanGateway.getSubscription().b(new FreeSubscription(false, 1, null)).f(AccountStatusMapper.INSTANCE);
        j_2.a(a, "externalUpgradePlanGatew…          }\n            }");
        return a;
    }

    @Override
    public v<Credentials> observeCredentials() {
        // Uses AuthenticationRequiredException as the fallback for the stored credentials, the
        // same pairing as redeemConfirmationCode.
        v a = this.credentialsRepository.observeCredentials().a(v.b(new AuthenticationRequiredException()));
        j_2.a(a, "credentialsRepository\n  …tAuthenticatedFailure()))");
        return a;
    }

    @Override
    public b logout() {
        // Chains these steps in order: credential deletion, clearing both settings repositories,
        // JobCanceller, then the account service logout. Any new per-user store belongs in this
        // chain.
        b a = this.credentialsRepository.deleteCredentials().a(this.connectionRequestSettingsRepository.clear()).a(this.generalConnectionSettingsRepository.clear()).a(JobCanceller.INSTANCE).a(this.externalAuthenticationGateway.logout());
        j_2.a(a, "credentialsRepository.de…ticationGateway.logout())");
        return a;
    }

    @Override
    public v<Boolean> isAuthenticated() {
        return this.credentialsRepository.isAuthenticated();
    }

    @Override
    public v<ConfirmationStatus> observeAuthState() {
        return this.credentialsRepository.observeAuthState();
    }
}
