/*
 * Holds a public IP address with its coordinates, country code and city, all fixed at
 * construction.
 */
package app.vpn.core.sdk.model;

/**
 * Where the public IP address is.
 */
public final class VpnGeoData {
    private final String ip;
    /**
     * These are the same five values FetchIpGeo saves into GeoInfo; latitude and longitude are
     * plain doubles with no range check.
     */
    private final double latitude;
    private final double longitude;
    private final String countryCode;
    private final String city;

    public VpnGeoData(String ip, double latitude, double longitude, String countryCode, String city) {
        this.ip = ip;
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
        this.city = city;
    }

    public String getIp() {
        return ip;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }
}
