/*
 * A Predicate that passes only false, so ensureAuthorized goes past the remote isLoggedIn check
 * only when that check reports false.
 */
package app.session;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class InvalidValidityFilter<T> implements Predicate<Boolean> {
    public static final InvalidValidityFilter INSTANCE = new InvalidValidityFilter<>();

    @Override
    public final boolean test(Boolean isValid) {
        Intrinsics.checkNotNullParameter(isValid, "isValid");
        return !isValid.booleanValue();
    }
}
