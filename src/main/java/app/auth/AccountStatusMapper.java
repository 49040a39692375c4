/*
 * Turns a PlanStatus into an AccountStatus for use in an RxJava map, as
 * AuthServiceImpl.getAccountStatus does through the shared INSTANCE.
 */
package app.auth;

import app.model.AccountStatus;
import app.model.FreeSubscription;
import app.model.PlanStatus;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class AccountStatusMapper<T, R> implements Function {
    public static final AccountStatusMapper INSTANCE = new AccountStatusMapper<>();

    public final AccountStatus toAccountStatus(PlanStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A FreeSubscription whose isFree() is true gives NEW, and one whose isFree() is false
        // gives EXPIRED; any other PlanStatus gives ACTIVE.
        return it instanceof FreeSubscription ? ((FreeSubscription) it).isFree() ? AccountStatus.NEW : AccountStatus.EXPIRED : AccountStatus.ACTIVE;
    }

    @Override
    public Object apply(Object o) {
        return toAccountStatus((PlanStatus) o);
    }
}
