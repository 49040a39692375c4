/*
 * Two orders for listing servers: by country or by city.
 */
package app.servers;

public enum ServerSort {
    CountrySort,
    CitySort
}
