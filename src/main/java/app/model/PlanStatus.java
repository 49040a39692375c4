/*
 * Base for the plan kinds; holds only a name and an expiration date, both fixed at construction.
 */
package app.model;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The plan an account is on: its name and when it ends. The subclasses are the kinds of plan
 * (FreeSubscription, FreeTier, DataSubscription).
 */
public abstract class PlanStatus {
    private final String name;
    private final Date expirationDate;

    public final String getName() {
        return this.name;
    }

    public final Date getExpirationDate() {
        return this.expirationDate;
    }

    /**
     * The DefaultConstructorMarker argument is ignored; Java subclasses such as FreeTier pass
     * null.
     */
    public PlanStatus(String name, Date expirationDate, DefaultConstructorMarker marker) {
        this.name = name;
        this.expirationDate = expirationDate;
    }
}
