/*
 * Implements sign-in by combining remote gateways with local repositories. requestMagicLink
 * fetches credentials for an e-mail and stores them. confirmEmail then reads those stored
 * credentials and sends their e-mail with the code to the login gateway, then stores the
 * credentials it gets back and registers them remotely. CredentialsRepository is the shared state
 * these operations read or write; logout wipes it, both connection-settings repositories and
 * scheduled jobs before logging out remotely. Each chain is a nested RxJava sequence, so a failure
 * in any step ends the chain and skips the steps after it.
 */
package app.auth;

import app.auth.error.AuthenticationRequiredException;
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

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AuthServiceImpl implements AuthService {
    /**
     * Local store of the current credentials; getCredentials and confirmEmail turn an empty read
     * from it into AuthenticationRequiredException.
     */
    private final CredentialsRepository credentialsRepository;
    /**
     * This class uses both connection-settings repositories only in logout, which clears them
     * right after the credentials.
     */
    private final ConnectionRequestSettingsRepository connectionRequestSettingsRepository;
    private final GeneralConnectionSettingsRepository generalConnectionSettingsRepository;
    /**
     * Remote account gateway: register in authenticateWith, login in confirmEmail, and logout as
     * the last step of logout.
     */
    private final app.service.AccountService externalAuthenticationGateway;
    /**
     * Used only by requestMagicLink, to obtain credentials for an e-mail.
     */
    private final CredentialsFetcher externalMagicLinkGenerationGateway;
    /**
     * Source of the plan that getAccountStatus maps; its result can finish without a value, which
     * getAccountStatus covers with a default.
     */
    private final SubscriptionService externalUpgradePlanGateway;

    /**
     * Rejects a null for any dependency at once, with an exception that names the parameter, so
     * the failure does not surface later inside a chain.
     */
    public AuthServiceImpl(CredentialsRepository credentialsRepository, ConnectionRequestSettingsRepository connectionRequestSettingsRepository, GeneralConnectionSettingsRepository generalConnectionSettingsRepository, app.service.AccountService externalAuthenticationGateway, CredentialsFetcher externalMagicLinkGenerationGateway, SubscriptionService externalUpgradePlanGateway) {
        Intrinsics.checkNotNullParameter(credentialsRepository, "credentialsRepository");
        Intrinsics.checkNotNullParameter(connectionRequestSettingsRepository, "connectionRequestSettingsRepository");
        Intrinsics.checkNotNullParameter(generalConnectionSettingsRepository, "generalConnectionSettingsRepository");
        Intrinsics.checkNotNullParameter(externalAuthenticationGateway, "externalAuthenticationGateway");
        Intrinsics.checkNotNullParameter(externalMagicLinkGenerationGateway, "externalMagicLinkGenerationGateway");
        Intrinsics.checkNotNullParameter(externalUpgradePlanGateway, "externalUpgradePlanGateway");
        this.credentialsRepository = credentialsRepository;
        this.connectionRequestSettingsRepository = connectionRequestSettingsRepository;
        this.generalConnectionSettingsRepository = generalConnectionSettingsRepository;
        this.externalAuthenticationGateway = externalAuthenticationGateway;
        this.externalMagicLinkGenerationGateway = externalMagicLinkGenerationGateway;
        this.externalUpgradePlanGateway = externalUpgradePlanGateway;
    }

    /**
     * Removes only the stored credentials; unlike logout, it clears no connection settings,
     * cancels no jobs and makes no gateway call.
     */
    @Override
    public Completable deletePendingEmail() {
        return this.credentialsRepository.deleteCredentials();
    }

    /**
     * Registers the credentials with the remote gateway and saves them locally only after
     * registration completes, so a failed registration saves nothing. This method is not part of
     * AuthService; confirmEmail calls it.
     */
    public Completable authenticateWith(final Credentials credentials) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        Completable a = this.externalAuthenticationGateway.register(credentials).andThen(this.credentialsRepository.saveCredentials(credentials));
        Intrinsics.checkNotNullExpressionValue(a, "externalAuthenticationGa…Credentials(credentials))");
        return a;
    }

    /**
     * Three steps run in order. First it reads the stored credentials, or fails with
     * AuthenticationRequiredException if none are stored. Then it logs in with the code, and
     * finally it saves the returned credentials and passes them to authenticateWith, which
     * registers them and saves them again.
     */
    @Override
    public Completable confirmEmail(String confirmationCode) {
        Intrinsics.checkNotNullParameter(confirmationCode, "confirmationCode");
        // AuthenticationRequiredException is supplied as the fallback for the stored-credentials
        // lookup. The stored e-mail is what gets sent with the code.
        Completable a = this.credentialsRepository.observeCredentials().switchIfEmpty(Single.<Credentials>error(new AuthenticationRequiredException())).flatMapCompletable(new Function<Credentials, CompletableSource>() {
            @Override
            public final Completable apply(Credentials credentials) {
                Intrinsics.checkNotNullParameter(credentials, "credentials");
                // The user e-mail comes from storage and not from the caller, so requestMagicLink
                // must have stored credentials for the same user first.
                return AuthServiceImpl.this.externalAuthenticationGateway.login(confirmationCode, credentials.getUserEmail()).flatMapCompletable(new Function<Credentials, CompletableSource>() {
                    @Override
                    public final Completable apply(Credentials redeemedCredentials) {
                        Intrinsics.checkNotNullParameter(redeemedCredentials, "redeemedCredentials");
                        // Because the save comes before authenticateWith, the redeemed credentials
                        // stay stored even if the remote registration that follows fails.
                        return AuthServiceImpl.this.credentialsRepository.saveCredentials(redeemedCredentials).andThen(AuthServiceImpl.this.authenticateWith(redeemedCredentials));
                    }
                });
            }
        });
        Intrinsics.checkNotNullExpressionValue(a, "credentialsRepository\n  …      }\n                }");
        return a;
    }

    @Override
    public Completable requestMagicLink(String userEmail) {
        Intrinsics.checkNotNullParameter(userEmail, "userEmail");
        // Stores the credentials fetched for this email, so that a later confirmEmail
        // has the stored e-mail to send.
        Completable a = this.externalMagicLinkGenerationGateway.fetchCredentials(userEmail).flatMapCompletable(new Function<Credentials, CompletableSource>() {
            @Override
            public final Completable apply(Credentials credentials) {
                Intrinsics.checkNotNullParameter(credentials, "credentials");
                return AuthServiceImpl.this.credentialsRepository.saveCredentials(credentials);
            }
        });
        Intrinsics.checkNotNullExpressionValue(a, "externalMagicLinkGenerat…ntials)\n                }");
        return a;
    }

    @Override
    public Single<AccountStatus> getAccountStatus() {
        // When getSubscription finishes without a value, toSingle substitutes a new
        // FreeSubscription, so the result is always one AccountStatus. AccountStatusMapper then
        // gives NEW or EXPIRED for that fallback, depending on its isFree().
        Single a = this.externalUpgradePlanGateway.getSubscription().toSingle(new FreeSubscription(false, 1, null)).map(AccountStatusMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(a, "externalUpgradePlanGatew…          }\n            }");
        return a;
    }

    /**
     * Never finishes empty: the caller gets either the stored credentials or the error.
     */
    @Override
    public Single<Credentials> getCredentials() {
        // Uses AuthenticationRequiredException as the fallback for the stored credentials, the
        // same pairing as confirmEmail.
        Single a = this.credentialsRepository.observeCredentials().switchIfEmpty(Single.<Credentials>error(new AuthenticationRequiredException()));
        Intrinsics.checkNotNullExpressionValue(a, "credentialsRepository\n  …tAuthenticatedFailure()))");
        return a;
    }

    @Override
    public Completable logout() {
        // Local credentials and both settings stores are cleared, and JobCanceller cancels every
        // scheduled job, before the remote logout is requested. andThen stops at the first step
        // that fails, so a failed clear skips the job cancel and the remote logout.
        Completable a = this.credentialsRepository.deleteCredentials().andThen(this.connectionRequestSettingsRepository.clear()).andThen(this.generalConnectionSettingsRepository.clear()).andThen(JobCanceller.INSTANCE).andThen(this.externalAuthenticationGateway.logout());
        Intrinsics.checkNotNullExpressionValue(a, "credentialsRepository.de…ticationGateway.logout())");
        return a;
    }

    /**
     * Answers from the local repository alone, with no remote check, unlike
     * SessionServiceImpl.ensureAuthorized.
     */
    @Override
    public Single<Boolean> isAuthenticated() {
        return this.credentialsRepository.isAuthenticated();
    }

    @Override
    public Single<ConfirmationStatus> observeAuthState() {
        return this.credentialsRepository.observeAuthState();
    }
}
