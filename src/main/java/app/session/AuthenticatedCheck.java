/*
 * Turns the local authenticated flag into a gate for SessionServiceImpl.ensureAuthorized: false
 * becomes a SessionExpiredException error, and true passes on unchanged.
 */
package app.session;

import app.session.error.SessionExpiredException;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class AuthenticatedCheck<T, R> implements Function {
    public static final AuthenticatedCheck INSTANCE = new AuthenticatedCheck<>();

    public final Single<Boolean> requireAuthenticated(Boolean isAuthenticated) {
        Intrinsics.checkNotNullParameter(isAuthenticated, "isAuthenticated");
        return !isAuthenticated.booleanValue() ? Single.<Boolean>error(new SessionExpiredException()) : Single.just(isAuthenticated);
    }

    /**
     * The raw apply lets the shared INSTANCE be handed to flatMap; the input must be a Boolean or
     * the cast fails.
     */
    @Override
    public Object apply(Object o) {
        return requireAuthenticated((Boolean) o);
    }
}
