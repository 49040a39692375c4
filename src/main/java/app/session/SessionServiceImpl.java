/*
 * Keeps the remote authorization session in step with the locally stored credentials.
 * ensureAuthorized first checks the local authenticated flag and then the remote login state. It
 * hands the stored credentials to the gateway only when the remote side reports false.
 * refreshAuthorization only clears the remote session.
 */
package app.session;

import app.model.Credentials;
import app.repository.CredentialsRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SessionServiceImpl implements SessionService {
    private final CredentialsRepository credentialsRepository;
    /**
     * The remote session gateway; despite the shared name, its type differs from this package's
     * SessionService interface.
     */
    private final app.service.SessionService externalAuthorizationGateway;

    public SessionServiceImpl(CredentialsRepository credentialsRepository, app.service.SessionService externalAuthorizationGateway) {
        Intrinsics.checkNotNullParameter(credentialsRepository, "credentialsRepository");
        Intrinsics.checkNotNullParameter(externalAuthorizationGateway, "externalAuthorizationGateway");
        this.credentialsRepository = credentialsRepository;
        this.externalAuthorizationGateway = externalAuthorizationGateway;
    }

    /**
     * Clears only the gateway session and leaves the stored credentials, so a later
     * ensureAuthorized can resend them if the gateway then reports not logged in.
     */
    @Override
    public Completable refreshAuthorization() {
        return this.externalAuthorizationGateway.clearSession();
    }

    @Override
    public Completable ensureAuthorized() {
        // If the local flag is true, isLoggedIn is false and credentials are stored, the chain
        // ends in saveCredentials. If isLoggedIn is true, the filter drops it and the chain
        // completes with no work; with no stored credentials it also completes quietly. If the
        // local flag is false, the chain fails with SessionExpiredException before the gateway is
        // asked.
        Completable a = this.credentialsRepository.isAuthenticated().flatMap((Function) AuthenticatedCheck.INSTANCE).flatMap((Function) new Function() {
            public final Single a(Boolean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return SessionServiceImpl.this.externalAuthorizationGateway.isLoggedIn();
            }

            @Override
            public Object apply(Object o) {
                return a((Boolean) o);
            }
        }).filter(InvalidValidityFilter.INSTANCE).flatMap((Function) new Function() {
            public final Maybe a(Boolean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return SessionServiceImpl.this.credentialsRepository.observeCredentials();
            }

            @Override
            public Object apply(Object o) {
                return a((Boolean) o);
            }
        }).flatMapCompletable(new Function<Credentials, CompletableSource>() {
            @Override
            public final Completable apply(Credentials credentials) {
                Intrinsics.checkNotNullParameter(credentials, "credentials");
                return SessionServiceImpl.this.externalAuthorizationGateway.saveCredentials(credentials);
            }
        });
        Intrinsics.checkNotNullExpressionValue(a, "credentialsRepository.ha…redentials)\n            }");
        return a;
    }
}
