/*
 * Immutable data quantity made of a double amount and a binary unit, MEGABYTE to PETABYTE, where
 * each step is a factor of 1024. The toX methods convert to one fixed unit, normalize picks the
 * largest unit whose value is at least 1, and getRate gives a megabyte value for ordering. equals
 * and hashCode compare the stored amount and unit as given, not the converted size.
 */
package app.model;

import java.util.Objects;

public final class DataAmount {

    @Override
    public boolean equals(Object other) {
        if (this != other)  {
            if (other instanceof DataAmount)  {
                DataAmount that = (DataAmount)other;
                // Double.compare makes NaN equal NaN and 0.0 differ from -0.0, matching the bits
                // hashCode uses; 1 GIGABYTE and 1024 MEGABYTE are unequal here.
                if ((Double.compare(this.amount, that.amount) == 0)
                        && Objects.equals(this.unit, that.unit)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long amountBits = Double.doubleToLongBits(this.amount);
        DataUnit unit = this.unit;
        // Folds the 64 amount bits into an int the way Double.hashCode does, then multiplies by 31
        // and adds the unit's hash, or 0 for a null unit.
        return (int) (amountBits ^ amountBits >>> 32) * 31 + (unit != null ? unit.hashCode() : 0);
    }

    public final DataUnit getUnit() {
        return this.unit;
    }

    public final double getAmount() {
        return this.amount;
    }

    /**
     * The amount in megabytes, one scale for every unit, so amounts in different units compare by
     * size: 1 GIGABYTE rates above 512 MEGABYTE.
     */
    public final double getRate() {
        return this.toMegabytes();
    }

    /**
     * Tries units from largest down and returns the first whose converted amount is at least 1:
     * 2048 MEGABYTE gives 2.0 GIGABYTE, and 0.5 TERABYTE gives 512.0 GIGABYTE.
     */
    public final DataAmount normalize() {
        final double petabytes = this.toPetabytes();
        if (petabytes >= 1) {
            return new DataAmount(petabytes, DataUnit.PETABYTE);
        }

        final double terabytes = this.toTerabytes();
        if (terabytes >= 1) {
            return new DataAmount(terabytes, DataUnit.TERABYTE);
        }

        final double gigabytes = this.toGigabytes();
        if (gigabytes >= 1) {
            return new DataAmount(gigabytes, DataUnit.GIGABYTE);
        }

        // Amounts below 1 GIGABYTE, including zero, negatives and NaN, end in megabytes, since
        // every comparison above failed for them.
        return new DataAmount(this.toMegabytes(), DataUnit.MEGABYTE);
    }

    public final double toMegabytes() {
        // Each case scales by 1024 per unit step; a null unit throws NullPointerException at the
        // switch, before the default branch is reached.
        switch (this.unit) {
            case MEGABYTE:
                return this.amount;
            case GIGABYTE:
                return this.amount * Math.pow(2, 10);
            case TERABYTE:
                return this.amount * Math.pow(2, 20);
            case PETABYTE:
                return this.amount * Math.pow(2, 30);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final double toGigabytes() {
        switch (this.unit) {
            case MEGABYTE:
                // Dividing down keeps fractions: 512 MEGABYTE gives 0.5.
                return this.amount / Math.pow(2, 10);
            case GIGABYTE:
                return this.amount;
            case TERABYTE:
                return this.amount * Math.pow(2, 10);
            case PETABYTE:
                return this.amount * Math.pow(2, 20);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final double toTerabytes() {
        switch (this.unit) {
            case MEGABYTE:
                return this.amount / Math.pow(2, 20);
            case GIGABYTE:
                return this.amount / Math.pow(2, 10);
            case TERABYTE:
                return this.amount;
            case PETABYTE:
                return this.amount * Math.pow(2, 10);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final double toPetabytes() {
        switch (this.unit) {
            case MEGABYTE:
                return this.amount / Math.pow(2, 30);
            case GIGABYTE:
                return this.amount / Math.pow(2, 20);
            case TERABYTE:
                return this.amount / Math.pow(2, 10);
            case PETABYTE:
                return this.amount;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public String toString() {
        return this.amount + " " + this.unit.name();
    }

    public DataAmount(final double amount, final DataUnit unit) {
        super();
        this.amount = amount;
        this.unit = unit;
    }

    private final double amount;
    private final DataUnit unit;

    public enum DataUnit {
        MEGABYTE,
        GIGABYTE,
        TERABYTE,
        PETABYTE;

        private DataUnit() {
        }
    }
}
