/*
 * Holds a receipt code and a plan SKU; it keeps Object's identity equality, so two receipts with
 * identical strings are unequal.
 */
package app.model;

public class PremiumPlanReceipt {
    public final String getPlanSku() { return this.planSKU; }

    public final String getReceiptCode() {
        return this.receiptCode;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null'.
        return "PremiumPlanReceipt(receiptCode='" + this.receiptCode
                + "', planSKU='" + this.planSKU + "')";
    }

    public PremiumPlanReceipt(String receiptCode, String planSKU) {
        super();
        this.receiptCode = receiptCode;
        this.planSKU = planSKU;
    }

    private final String receiptCode;
    private final String planSKU;
}
