/*
 * Caches geolocation fields (country code, IP, city, latitude and longitude) in SharedPreferences,
 * with fixed defaults when a key is absent. Setters funnel through putValue, which picks putFloat
 * or putString from the value's runtime type. As a result, coordinates are held at float precision
 * while text is held as given.
 */
package app.data.storage;

import android.content.SharedPreferences;

import app.auth.api.GeoInfoStore;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import javax.inject.Inject;

public final class GeoStore implements GeoInfoStore {
    private final SharedPreferences preferences;

    private void putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // A double is narrowed to float before storing. A latitude such as 39.8283 therefore reads
        // back as the nearest float widened to double, slightly off in the later digits.
        if (value instanceof Double) {
            editor.putFloat(key, (float) ((Double) value).doubleValue());
        } else {
            // Only doubles and nullable strings are stored here.
            if (!(value instanceof String) && value != null) {
                // Any other type, such as an Integer, fails here with NotImplementedError instead
                // of being stored.
                throw new NotImplementedError();
            }

            editor.putString(key, (String) value);
        }

        editor.apply();
    }


    @Inject
    public GeoStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public String getCountryCode() {
        SharedPreferences preferences = this.preferences;
        Locale locale = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
        // With no stored code this returns the country of Locale.US, which is "US"; the null check
        // after it fires only if getString itself yields null.
        String countryCode = preferences.getString("vpn:geo:country_code", locale.getCountry());
        if (countryCode == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return countryCode;
    }

    @Override
    public void setCountryCode(String countryCode) {
        Intrinsics.checkParameterIsNotNull(countryCode, "value");
        this.putValue("vpn:geo:country_code", countryCode);
    }

    @Override
    public double getLatitude() {
        return (double) this.preferences.getFloat("vpn:geo:latitude", (float) 39.8283D);
    }

    @Override
    public void setLatitude(double latitude) {
        this.putValue("vpn:geo:latitude", latitude);
    }

    @Override
    public String getIp() {
        String ip = this.preferences.getString("vpn:geo:ip", "0.0.0.0");
        if (ip == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return ip;
    }

    @Override
    public void setIp(String ip) {
        Intrinsics.checkParameterIsNotNull(ip, "value");
        this.putValue("vpn:geo:ip", ip);
    }

    @Override
    public String getCity() {
        return this.preferences.getString("vpn:geo:city", null);
    }

    @Override
    public void setCity(String city) {
        // There is no null check here, unlike the other string setters. A null city goes to
        // putString, and getCity returns null when no city is stored.
        this.putValue("vpn:geo:city", city);
    }

    @Override
    public double getLongitude() {
        return (double) this.preferences.getFloat("vpn:geo:longitude", (float) -98.5795D);
    }

    @Override
    public void setLongitude(double longitude) {
        this.putValue("vpn:geo:longitude", longitude);
    }
}
