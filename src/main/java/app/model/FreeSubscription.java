/*
 * Plan status holding only a free flag. Every constructor passes an empty name, a Date at zero
 * milliseconds and null to PlanStatus, and the no-argument form leaves free false.
 */
package app.model;

import java.util.Date;

public final class FreeSubscription extends PlanStatus {
    public final boolean isFree() {
        return this.free;
    }

    public FreeSubscription(boolean free) {
        super("", new Date(0L), null);
        this.free = free;
    }

    // Default-arguments constructor: bit 0 of the mask selects the default for free.
    public FreeSubscription(boolean free, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : free);
    }

    public FreeSubscription() {
        this(false, 1, null);
    }

    private final boolean free;
}
