/*
 * Plain three-value state with no fields; any mapping onto it lives outside this enum.
 */
package app.model;

/**
 * Account state shown at home: NEW for a free account that never had a plan, EXPIRED for a free
 * account whose plan ran out, ACTIVE while a plan is held (AccountStatusMapper).
 */
public enum AccountStatus {
    NEW,
    EXPIRED,
    ACTIVE
}
