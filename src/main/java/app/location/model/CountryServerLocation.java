/*
 * Immutable ServerLocation value for a whole country, given by name and code, compared and hashed
 * by both strings.
 */
package app.location.model;

import app.model.ServerLocation;

import kotlin.jvm.internal.Intrinsics;

public final class CountryServerLocation implements ServerLocation {

  private final String country;
  private final String countryCode;

  /**
   * Nulls are rejected here, which lets hashCode call hashCode on both fields without checks.
   */
  public CountryServerLocation(String country, String countryCode) {
    Intrinsics.checkParameterIsNotNull(country, "country");
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    this.country = country;
    this.countryCode = countryCode;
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
    // Only another CountryServerLocation can match; a city-level location for the same country is
    // unequal.
    if (other instanceof CountryServerLocation) {
      CountryServerLocation countryServerLocation = (CountryServerLocation) other;
      if (Intrinsics.areEqual(country, countryServerLocation.country) && Intrinsics.areEqual(countryCode, countryServerLocation.countryCode)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: country hash h1 and code hash h2 give h1 * 31 + h2, with int overflow wrapping.
    return country.hashCode() * 31 + countryCode.hashCode();
  }

  @Override
  public String toString() {
    return "CountryServerLocation(country=" + country + ", countryCode=" + countryCode + ')';
  }
}
