/*
 * Two ways of listing servers: by country or by city.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

public enum ServerListMode {
    CountryList(0),
    CityList(1);

    ServerListMode(int value) {
    }
}
