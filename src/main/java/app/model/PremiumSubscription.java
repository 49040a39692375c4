/*
 * An ActiveSubscription with an added auto-renew flag; the receipt, active flag and billing-retry
 * flag pass unchanged to the parent.
 */
package app.model;

public class PremiumSubscription extends ActiveSubscription {
    public final boolean isAutoRenew() {
        return this.autoRenew;
    }

    public PremiumSubscription(PremiumPlanReceipt premiumPlanReceipt, boolean isActive, boolean isInBillingRetryPeriod, boolean autoRenew) {
        super(premiumPlanReceipt, isActive, isInBillingRetryPeriod);
        this.autoRenew = autoRenew;
    }

    private final boolean autoRenew;
}
