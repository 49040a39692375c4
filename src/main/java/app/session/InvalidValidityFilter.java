package app.session;

import io.reactivex.functions.Predicate;

import j.x.d.j_2;

final class InvalidValidityFilter<T> implements Predicate<Boolean> {
    public static final InvalidValidityFilter INSTANCE = new InvalidValidityFilter<>();

    @Override
    public final boolean test(Boolean isValid) {
        j_2.b(isValid, "isValid");
        return !isValid.booleanValue();
    }
}
