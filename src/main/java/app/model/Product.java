/*
 * Plain holder for an item's id, name, description, price and SKU, all strings fixed at
 * construction, with the price kept unparsed. SubscriptionService.getProducts lists these, and
 * BandwidthProduct extends the class.
 */
package app.model;

public class Product {
    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSku() {
        return this.sku;
    }

    public Product(String id, String name, String description, String price, String sku) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.sku = sku;
    }

    private final String id;
    private final String name;
    private final String description;
    private final String price;
    private final String sku;
}
