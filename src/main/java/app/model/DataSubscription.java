/*
 * Plan status holding a total and a used DataAmount; it passes the name and expiry date to
 * PlanStatus, with null as the third argument.
 */
package app.model;

import java.util.Date;

public final class DataSubscription extends PlanStatus {
    public final DataAmount getDataUsed() {
        return this.dataUsed;
    }

    public final DataAmount getTotalData() {
        return this.totalData;
    }

    public DataSubscription(String name, Date expireDate, DataAmount totalData, DataAmount dataUsed) {
        super(name, expireDate, null);
        this.totalData = totalData;
        this.dataUsed = dataUsed;
    }

    private final DataAmount totalData;
    private final DataAmount dataUsed;
}
