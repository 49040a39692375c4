/*
 * Computes remaining and used shares of a DataSubscription. The divisions convert both amounts to
 * gigabytes first, so amounts held in different units can be compared, and a zero total
 * short-circuits to zero instead of dividing by zero.
 */
package com.velvivia.consumervpn.presentation.util;

import app.model.DataAmount;
import app.model.DataSubscription;

public final class DataUsageKt {

    public final static double remainingDataPercent(DataSubscription subscription) {
        double percent;
        // A zero total gives 0 percent remaining; zero usage with a nonzero total gives the full
        // 100.
        if (subscription.getTotalData().getAmount() == (double)0.0F) {
            percent = (double)0.0F;
        } else if (subscription.getDataUsed().getAmount() == (double)0.0F) {
            percent = (double)100.0F;
        } else {
            double full = (double)100.0F;
            // For example, 0.5 GB used of 2 GB gives a ratio of 0.25, so 75 percent remains; usage
            // above the total gives a negative result.
            double usedRatio = subscription.getDataUsed().toGigabytes() / subscription.getTotalData().toGigabytes();
            percent = full - usedRatio * (double)100.0F;
        }

        return percent;
    }

    public final static DataAmount remainingData(DataSubscription subscription) {
        // A zero total yields 0 GB, zero usage returns the total unchanged in its own unit, and
        // otherwise the difference is expressed in gigabytes.
        return subscription.getTotalData().getAmount() == (double)0.0F ? new DataAmount((double)0.0F, DataAmount.DataUnit.GIGABYTE) : (subscription.getDataUsed().getAmount() == (double)0.0F ? subscription.getTotalData() : new DataAmount(subscription.getTotalData().toGigabytes() - subscription.getDataUsed().toGigabytes(), DataAmount.DataUnit.GIGABYTE));
    }

    public final static double dataUsedPercent(DataSubscription subscription) {
        double percent;
        if (subscription.getTotalData().getAmount() != (double)0.0F && subscription.getDataUsed().getAmount() != (double)0.0F) {
            percent = (double)100.0F * (subscription.getDataUsed().toGigabytes() / subscription.getTotalData().toGigabytes());
        } else {
            percent = (double)0.0F;
        }

        return percent;
    }

}
