/*
 * Holds one entry of the servers array as Gson fills it: the name and address, the pop and
 * location the server belongs to, its maintenance flags and its capacity.
 */
package com.cyvano.vpn.http.api.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a JsonServerList: a VPN server and the pop (city) it belongs to.
 */
public final class JsonServer {
    @SerializedName("name")
    private String name;
    @SerializedName("ip")
    private String ip;
    @SerializedName("pop")
    private String pop;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * The current maintenance flag; scheduledMaintenance is a separate field, so both can be set
     * at the same time.
     */
    @SerializedName("maintenance")
    private boolean maintenance;
    /**
     * An absent value reads as 0; the unit is not set here.
     */
    @SerializedName("scheduled_maintenance")
    private long scheduledMaintenance;
    /**
     * An absent capacity also reads as 0.
     */
    @SerializedName("capacity")
    private int capacity;

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getPop() {
        return pop;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public long getScheduledMaintenance() {
        return scheduledMaintenance;
    }

    public int getCapacity() {
        return capacity;
    }
}
