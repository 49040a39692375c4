/*
 * Common city, country and code fields that VpnPop implements.
 */
package app.vpn.core.sdk.model;

/**
 * A place servers stand in; an empty city stands for the whole country.
 */
public interface VpnLocation {
    String getCity();

    String getCountry();

    String getCountryCode();
}
