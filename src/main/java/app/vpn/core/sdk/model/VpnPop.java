/*
 * Holds a pop's name and place, fixed at construction; as a VpnLocation it can stand where only
 * the city and country are needed. PopMapper builds it from a PopRecord, leaving out the servers.
 */
package app.vpn.core.sdk.model;

/**
 * A point of presence: a named group of servers in one city (or country, when city is empty).
 */
public final class VpnPop implements VpnLocation {
    private final String name;
    private final String city;
    private final String country;
    private final String countryCode;

    public VpnPop(String name, String city, String country, String countryCode) {
        this.name = name;
        this.city = city;
        this.country = country;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }
}
