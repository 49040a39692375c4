/*
 * Identity mapper that returns the product list unchanged, so findPlan can flatten it into single
 * products.
 */
package app.billing.purchase2;

import app.model.Product;

import io.reactivex.functions.Function;

import java.util.List;

final class PlanListMapper implements Function<List<Product>, List<Product>> {
    @Override
    public List<Product> apply(List<Product> it) {
        return it;
    }
}
