/*
 * Predicate that passes every plan status except FreeTier instances, so getActiveTier can tell the
 * free tier apart.
 */
package app.billing.purchase2;

import app.model.FreeTier;
import app.model.PlanStatus;

import io.reactivex.functions.Predicate;

final class FreeTierFilter implements Predicate<PlanStatus> {
    @Override
    public boolean test(PlanStatus it) {
        return !(it instanceof FreeTier);
    }
}
