/*
 * Predicate that matches products whose id equals the given id; Objects.equals also makes a null
 * product id match a null target.
 */
package app.billing.purchase2;

import app.model.Product;

import io.reactivex.functions.Predicate;

import java.util.Objects;

final class PlanIdFilter implements Predicate<Product> {
    private final String id;

    PlanIdFilter(String id) {
        this.id = id;
    }

    @Override
    public boolean test(Product it) {
        return Objects.equals(it.getId(), id);
    }
}
