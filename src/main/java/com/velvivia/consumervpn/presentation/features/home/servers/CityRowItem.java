/*
 * Wraps a city location together with its selected flag for the server list.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import app.location.model.CityAndCountryServerLocation;

/**
 * Row for one city, shown under its expanded country.
 */
public final class CityRowItem extends ServerRowItem {
    private final CityAndCountryServerLocation location;

    public CityRowItem(CityAndCountryServerLocation location, boolean selected) {
        super(null);
        this.location = location;
        setSelected(selected);
    }

    @Override
    public int getViewType() {
        // Must differ from the country and fastest row types; ServersAdapter builds a city holder
        // for any type that matches neither.
        return "ServerCityRow".hashCode();
    }

    public CityAndCountryServerLocation getLocation() {
        return location;
    }
}
