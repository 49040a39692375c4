package app.session;

import app.session.error.SessionExpiredException;

import i.b.d0.f_2;
import i.b.v;

import j.x.d.j_2;

final class AuthenticatedCheck<T, R> implements f_2 {
    public static final AuthenticatedCheck INSTANCE = new AuthenticatedCheck<>();

    /**
     * False becomes SessionExpiredException. True is passed on unchanged to the next step.
     */
    public final v<Boolean> requireAuthenticated(Boolean isAuthenticated) {
        j_2.b(isAuthenticated, "isAuthenticated");
        return !isAuthenticated.booleanValue() ? v.b(new SessionExpiredException()) : v.b(isAuthenticated);
    }

    @Override
    public Object a(Object o) {
        return requireAuthenticated((Boolean) o);
    }
}
