/*
 * A PlanStatus subclass that adds only an interval.
 */
package app.model;

import java.util.Date;

/**
 * A time-based plan: unlimited data until its expiration date, renewed every interval.
 */
public final class FreeTier extends PlanStatus {
    private final IntervalUnit interval;

    public final IntervalUnit getInterval() {
        return this.interval;
    }

    public FreeTier(String name, Date expirationDate, IntervalUnit interval) {
        // Passes null as the marker, which PlanStatus ignores; only the name and expiration date
        // are stored in the superclass.
        super(name, expirationDate, null);
        this.interval = interval;
    }
}
