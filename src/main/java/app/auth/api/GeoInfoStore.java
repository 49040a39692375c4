/*
 * Every geo field has its own getter and setter, so updating all five takes five separate calls,
 * with no grouped write.
 */
package app.auth.api;

/**
 * The last known country code, IP, city and coordinates of the public IP address.
 */
public interface GeoInfoStore {

    void setCity(String city);
    double getLatitude();

    void setLatitude(double latitude);

    double getLongitude();

    void setCountryCode(String countryCode);
    void setLongitude(double longitude);

    String getCity();

    String getIp();

    String getCountryCode();

    void setIp(String ip);
}
