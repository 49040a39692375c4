/*
 * Value object for a located address: city, country code, IP string, latitude and longitude, with
 * equality over all five fields; VpnManager.getIpGeoLocation returns it.
 */
package app.model;

import java.util.Objects;

public final class IpGeoLocationInfo {
    /**
     * No validation: any strings, including null, and any coordinates are stored as given.
     */
    public IpGeoLocationInfo(String city, String countryCode, String ip, double latitude, double longitude) {
        super();
        this.city = city;
        this.countryCode = countryCode;
        this.ip = ip;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getIp() {
        return ip;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IpGeoLocationInfo) {
                IpGeoLocationInfo that = (IpGeoLocationInfo)other;
                // Coordinates compare with Double.compare, so NaN matches NaN and 0.0 differs from
                // -0.0; strings compare null-safely through Objects.equals.
                if (Objects.equals(this.city, that.city) && Objects.equals(this.countryCode, that.countryCode) && Objects.equals(this.ip, that.ip) && Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.city;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.countryCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.ip;
        // Double's hashCode works from the same bits that Double.compare treats as equal, so
        // instances equal under equals hash alike; nulls contribute 0, and each field is folded in
        // with multiplier 31.
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + Double.valueOf(this.latitude).hashCode()) * 31 + Double.valueOf(this.longitude).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "IpGeoLocationInfo(city=" + this.city + ", countryCode=" + this.countryCode + ", ip=" + this.ip + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    private final String city;
    private final String countryCode;
    private final String ip;
    private final double latitude;
    private final double longitude;
}
