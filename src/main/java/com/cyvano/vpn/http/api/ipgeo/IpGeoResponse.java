/*
 * Holds the geo-IP answer as Gson fills it: the top-level ip plus a nested location, read back
 * through plain getters. There is no constructor taking values, so Gson sets the fields by
 * reflection, and a missing key leaves null or 0.0.
 */
package com.cyvano.vpn.http.api.ipgeo;

import com.google.gson.annotations.SerializedName;

/**
 * The geo-IP service's answer: the caller's public IP address and where it is.
 */
public final class IpGeoResponse {
    @SerializedName("ip")
    private String ip;
    @SerializedName("location")
    private Location location;

    public String getIp() {
        return ip;
    }

    public Location getLocation() {
        return location;
    }

    public static final class Location {
        /**
         * A missing coordinate reads as 0.0, which can't be told apart from a real zero latitude
         * or longitude.
         */
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("country_code")
        private String countryCode;
        @SerializedName("city")
        private String city;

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
}
