package app.session;

import app.model.Credentials;
import app.repository.CredentialsRepository;

import i.b.b;
import i.b.d0.f_2;
import i.b.v;

import j.x.d.j_2;

/**
 * Checks local and remote authorization state and pushes the stored credentials to the
 * authorization service.
 */
public final class SessionServiceImpl implements SessionService {
    private final CredentialsRepository credentialsRepository;
    private final app.service.SessionService externalAuthorizationGateway;

    public SessionServiceImpl(CredentialsRepository credentialsRepository, app.service.SessionService externalAuthorizationGateway) {
        j_2.b(credentialsRepository, "credentialsRepository");
        j_2.b(externalAuthorizationGateway, "externalAuthorizationGateway");
        this.credentialsRepository = credentialsRepository;
        this.externalAuthorizationGateway = externalAuthorizationGateway;
    }

    @Override
    public b refreshAuthorization() {
        return this.externalAuthorizationGateway.clearSession();
    }

    @Override
    public b ensureAuthorized() {
        // AuthenticatedCheck turns a false local flag into SessionExpiredException, and isLoggedIn
        // is asked next. InvalidValidityFilter lets through only false answers, so the stored
        // credentials are sent when the service reports no login.
        b a = this.credentialsRepository.isAuthenticated().a((f_2) AuthenticatedCheck.INSTANCE).a((f_2) new f_2() {
            public final v a(Boolean it) {
                j_2.b(it, "it");
                return SessionServiceImpl.this.externalAuthorizationGateway.isLoggedIn();
            }

            @Override
            public Object a(Object o) {
                return a((Boolean) o);
            }
        }).a(InvalidValidityFilter.INSTANCE).a((f_2) new f_2() {
            public final i.b.j_2 a(Boolean it) {
                j_2.b(it, "it");
                return SessionServiceImpl.this.credentialsRepository.observeCredentials();
            }

            @Override
            public Object a(Object o) {
                return a((Boolean) o);
            }
        }).b(new f_2<Credentials, i.b.f_2>() {
            @Override
            public final b a(Credentials credentials) {
                j_2.b(credentials, "credentials");
                return SessionServiceImpl.this.externalAuthorizationGateway.saveCredentials(credentials);
            }
        });
        j_2.a(a, "credentialsRepository.ha…redentials)\n            }");
        return a;
    }
}
