/*
 * A Product that also carries a DataAmount; it passes the five shared string fields to Product and
 * keeps the amount itself.
 */
package app.model;

public class BandwidthProduct extends Product {
    public final DataAmount getBandwidth() {
        return this.bandwidth;
    }

    public BandwidthProduct(String id, String name, String description, String price, String sku, DataAmount bandwidth) {
        super(id, name, description, price, sku);
        this.bandwidth = bandwidth;
    }

    private final DataAmount bandwidth;
}
