/*
 * Describes the server and place the tunnel is connected to, set once through either constructor
 * and read through getters.
 */
package app.vpn.core.sdk.model;

/**
 * The server and place of the current connection; empty when not connected.
 */
public final class VpnConnectionInfo {
    private final String name;
    private final String ip;
    private final String city;
    private final String countryCode;
    private final String country;

    public VpnConnectionInfo(String name, String ip, String city, String countryCode, String country) {
        this.name = name;
        this.ip = ip;
        this.city = city;
        this.countryCode = countryCode;
        this.country = country;
    }

    /**
     * Fills all five fields with empty strings rather than null, so getters on this form never
     * return null.
     */
    public VpnConnectionInfo() {
        this("", "", "", "", "");
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }
}
