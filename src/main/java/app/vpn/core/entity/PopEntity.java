/*
 * Read-only view of a pop's name and place; VpnRouter hands PopRecord values out through it.
 */
package app.vpn.core.entity;

/**
 * A point of presence: a named place with servers; an empty city stands for the whole country.
 */
public interface PopEntity {
    String getName();

    String getCity();

    String getCountry();

    String getCountryCode();
}
