/*
 * Pass-through to GeoStore for the public IP's geo fields, read one getter at a time.
 */
package app.vpn.core.data.info;

import app.data.storage.GeoStore;

/**
 * The last known geo data of the public IP address, kept in {@link GeoStore}.
 */
public final class GeoInfo {
    private final GeoStore store;

    public GeoInfo(GeoStore store) {
        this.store = store;
    }

    public String getIp() {
        return store.getIp();
    }

    public double getLatitude() {
        return store.getLatitude();
    }

    public double getLongitude() {
        return store.getLongitude();
    }

    public String getCountryCode() {
        return store.getCountryCode();
    }

    public String getCity() {
        return store.getCity();
    }

    /**
     * Writes the IP first and the city last through five separate setters; nothing groups them, so
     * a read between calls can mix old and new values.
     */
    public void save(String ip, double latitude, double longitude, String countryCode, String city) {
        store.setIp(ip);
        store.setLatitude(latitude);
        store.setLongitude(longitude);
        store.setCountryCode(countryCode);
        store.setCity(city);
    }
}
