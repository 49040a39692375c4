package app.session;

import i.b.d0.h_2;

import j.x.d.j_2;

final class InvalidValidityFilter<T> implements h_2<Boolean> {
    public static final InvalidValidityFilter INSTANCE = new InvalidValidityFilter<>();

    @Override
    public final boolean a(Boolean isValid) {
        j_2.b(isValid, "isValid");
        return !isValid.booleanValue();
    }
}
