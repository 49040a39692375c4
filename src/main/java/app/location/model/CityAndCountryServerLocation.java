/*
 * Immutable ServerLocation value naming a city, its country and the country code, with value-based
 * equality so two instances holding the same three strings compare and hash alike.
 */
package app.location.model;

import app.model.ServerLocation;

import kotlin.jvm.internal.Intrinsics;

public final class CityAndCountryServerLocation implements ServerLocation {

  private final String city;
  private final String country;
  private final String countryCode;

  /**
   * Each argument is checked first, so a null throws and no instance ever holds a null field;
   * hashCode relies on that.
   */
  public CityAndCountryServerLocation(String city, String country, String countryCode) {
    Intrinsics.checkParameterIsNotNull(city, "city");
    Intrinsics.checkParameterIsNotNull(country, "country");
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    this.city = city;
    this.country = country;
    this.countryCode = countryCode;
  }

  public final String getCity() {
    return city;
  }

  public final String getCountry() {
    return country;
  }

  public final String getCountryCode() {
    return countryCode;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof CityAndCountryServerLocation) {
      CityAndCountryServerLocation cityAndCountryServerLocation = (CityAndCountryServerLocation) other;
      // Equality requires this exact class, so a CountryServerLocation with the same country and
      // code is never equal to this.
      if (Intrinsics.areEqual(city, cityAndCountryServerLocation.city) && Intrinsics.areEqual(country, cityAndCountryServerLocation.country) && Intrinsics.areEqual(countryCode, cityAndCountryServerLocation.countryCode)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three hashes with multiplier 31 in the order city, country, code, the same fields
    // that equals compares.
    return (city.hashCode() * 31 + country.hashCode()) * 31 + countryCode.hashCode();
  }

  @Override
  public String toString() {
    return "CityAndCountryServerLocation(city=" + city + ", country=" + country + ", countryCode=" + countryCode + ')';
  }
}
