/*
 * Immutable wrapper built from store data; the receipt and the renewal and validity flags come
 * straight from the constructor.
 */
package app.model;

/**
 * A store receipt the device holds, with whether it renews by itself and whether it is paid for
 * (valid). The store query gives no acknowledgement, so a receipt counts as not yet acknowledged
 * and is sent to the server for verification.
 */
public class ActiveSubscription {
    private final PremiumPlanReceipt receipt;
    private final boolean autoRenewing;
    private final boolean valid;
    /**
     * Always false: the only constructor sets it so and nothing else writes it, so getAcknowledged
     * never reports true for an instance of this class.
     */
    private final boolean acknowledged;

    public final PremiumPlanReceipt getReceipt() {
        return this.receipt;
    }

    public final boolean getAutoRenewing() {
        return this.autoRenewing;
    }

    public final boolean getValid() {
        return this.valid;
    }

    public final boolean getAcknowledged() {
        return this.acknowledged;
    }

    public ActiveSubscription(PremiumPlanReceipt receipt, boolean autoRenewing, boolean valid) {
        this.receipt = receipt;
        this.autoRenewing = autoRenewing;
        this.valid = valid;
        this.acknowledged = false;
    }
}
