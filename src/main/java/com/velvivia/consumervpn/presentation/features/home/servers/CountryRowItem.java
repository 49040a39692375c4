/*
 * Holds one country row for the server list: display data in the nested Country, the city rows
 * shown beneath it, and selected and expanded flags set through the base class.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import app.location.model.CountryServerLocation;

import java.util.List;
import java.util.Locale;

/**
 * Row for one country: its name and flag, and the cities under it, shown below the row while it is
 * expanded.
 */
public final class CountryRowItem extends ServerRowItem {
    private final Country country;
    /**
     * Stored as passed, not copied; ServersAdapter inserts these same objects after the country
     * while it is expanded.
     */
    private final List<CityRowItem> cities;

    public CountryRowItem(Country country, List<CityRowItem> cities, boolean selected, boolean expanded) {
        super(null);
        this.country = country;
        this.cities = cities;
        setSelected(selected);
        setExpanded(expanded);
    }

    @Override
    public int getViewType() {
        // Must equal ServersAdapter.COUNTRY, which hashes the same string to choose the country
        // holder.
        return "ServerCountryRow".hashCode();
    }

    public Country getCountry() {
        return country;
    }

    public List<CityRowItem> getCities() {
        return cities;
    }

    public int getCityCount() {
        return cities.size();
    }

    /**
     * A country as the list shows it. The flag code is the lower-case country code.
     */
    public static final class Country {
        private final String name;
        private final String countryCode;

        public Country(String name, String countryCode) {
            this.name = name;
            this.countryCode = countryCode;
        }

        public String getName() {
            return name;
        }

        public String getFlagCode() {
            // Locale.US keeps lower-casing independent of the device locale, so a Turkish locale,
            // for example, cannot turn "I" into a dotless i.
            return countryCode.toLowerCase(Locale.US);
        }

        public CountryServerLocation getLocation() {
            // Builds a new location on each call; the adapter uses it to read the code and to
            // compare against the selection.
            return new CountryServerLocation(name, countryCode);
        }
    }
}
