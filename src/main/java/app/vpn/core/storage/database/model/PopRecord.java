/*
 * Holds a pop's name and place with its servers; it implements PopEntity, and ServerListCache
 * keeps a list of these for the SDK's queries.
 */
package app.vpn.core.storage.database.model;

import app.vpn.core.entity.PopEntity;
import app.vpn.core.entity.ServerEntity;

import java.util.List;

/**
 * A stored pop with its servers, as the last server list update gave it.
 */
public final class PopRecord implements PopEntity {
    private final String name;
    private final String city;
    private final String country;
    private final String countryCode;
    /**
     * The list is stored as passed, without a copy, so changes the caller makes later show through
     * getServers(); PopMapper drops it when building a VpnPop.
     */
    private final List<ServerEntity> servers;

    public PopRecord(String name, String city, String country, String countryCode, List<ServerEntity> servers) {
        this.name = name;
        this.city = city;
        this.country = country;
        this.countryCode = countryCode;
        this.servers = servers;
    }

    @Override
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

    public List<ServerEntity> getServers() {
        return servers;
    }
}
