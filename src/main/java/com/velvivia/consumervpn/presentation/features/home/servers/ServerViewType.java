/*
 * Four row kinds for the server list, each carrying a fixed numeric id from 0 to 3, read through
 * getTypeId.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

enum ServerViewType {
    FastestViewType(0),
    CountryViewType(1),
    CityViewType(2),
    CityCountryViewType(3);
    
    private final int typeId;

    public final int getTypeId() {
        return this.typeId;
    }

    private ServerViewType(int typeId) {
        this.typeId = typeId;
    }
}
