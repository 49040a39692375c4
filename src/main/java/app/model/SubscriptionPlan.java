/*
 * Product subclass that derives a numeric Pricing from its price string once, at construction.
 */
package app.model;

/**
 * A product that renews every interval, at its price per interval.
 */
public final class SubscriptionPlan extends Product {
    private final Pricing pricing;

    public final Pricing getPricing() {
        return this.pricing;
    }

    public SubscriptionPlan(String id, String name, String description, String price, String sku, IntervalUnit interval) {
        super(id, name, description, price, sku);
        // The price must parse as a plain number: "4.99" gives amount 4.99, while text such as a
        // currency symbol throws NumberFormatException and a null price throws too, so no plan is
        // built.
        this.pricing = new Pricing(Double.parseDouble(price), interval);
    }

    /**
     * The price as a number, and the interval it pays for.
     */
    public static final class Pricing {
        private final double amount;
        private final IntervalUnit interval;

        public final double getAmount() {
            return this.amount;
        }

        public final IntervalUnit getInterval() {
            return this.interval;
        }

        public Pricing(double amount, IntervalUnit interval) {
            this.amount = amount;
            this.interval = interval;
        }
    }
}
