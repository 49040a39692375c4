package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import app.model.SubscriptionPlan;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares two subscription plans based on their price.
 *
 * @param <T> type of the compared subscription plans.
 */
public final class TierPriceComparator<T> implements Comparator<T> {

    /**
     * Sorts ascending by pricing amount, so 4.99 comes before 9.99. Any element that is not a
     * SubscriptionPlan makes the cast throw.
     */
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(
                Double.valueOf(((SubscriptionPlan) t1).getPricing().getAmount()),
                Double.valueOf(((SubscriptionPlan) t2).getPricing().getAmount()));
    }

}
