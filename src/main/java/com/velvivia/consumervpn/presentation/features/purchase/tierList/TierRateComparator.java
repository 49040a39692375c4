package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import app.model.BandwidthProduct;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares two bandwidth products based on their rate.
 *
 * @param <T> object representing a tier rate.
 */
public final class TierRateComparator<T> implements Comparator<T> {

    /**
     * Sorts ascending by bandwidth rate, so the lowest rate comes first. Elements must be
     * BandwidthProduct or the cast throws.
     */
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(
                Double.valueOf(((BandwidthProduct) t1).getBandwidth().getRate()),
                Double.valueOf(((BandwidthProduct) t2).getBandwidth().getRate()));
    }

}
