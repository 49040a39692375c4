/*
 * Immutable pair of a count and a unit; normalize returns a new instance and never changes this
 * one.
 */
package app.model;

/**
 * A length of time as a count of one unit, e.g. 3 MONTH.
 */
public final class IntervalUnit {
    private final int value;
    private final TimeUnit durationUnit;

    public final int getValue() {
        return this.value;
    }

    public final TimeUnit getDurationUnit() {
        return this.durationUnit;
    }

    /**
     * Restates the interval in the largest unit that holds it a whole number of times, counting a
     * week as 7 days, a month as 30 and a year as 365: 30 DAY gives 1 MONTH, 14 DAY gives 2 WEEK,
     * and 31 DAY stays 31 DAY.
     */
    public final IntervalUnit normalize() {
        int days = this.value * this.durationUnit.days;
        // A zero or negative length comes back as the same instance, unconverted.
        if (days <= 0) {
            return this;
        }
        // Order matters, because larger units are tried first: 210 DAY becomes 7 MONTH rather than
        // 30 WEEK, while 12 MONTH is 360 days, not a multiple of 365, so it stays 12 MONTH.
        TimeUnit[] largestFirst = {TimeUnit.YEAR, TimeUnit.MONTH, TimeUnit.WEEK};
        for (TimeUnit unit : largestFirst) {
            if (days % unit.days == 0) {
                return new IntervalUnit(days / unit.days, unit);
            }
        }
        return new IntervalUnit(days, TimeUnit.DAY);
    }

    public IntervalUnit(int value, TimeUnit durationUnit) {
        this.value = value;
        this.durationUnit = durationUnit;
    }

    public enum TimeUnit {
        DAY(1),
        WEEK(7),
        MONTH(30),
        YEAR(365);

        final int days;

        TimeUnit(int days) {
            this.days = days;
        }
    }
}
