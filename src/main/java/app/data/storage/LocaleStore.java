/*
 * Keeps the user's chosen language and country, plus a device identifier, in SharedPreferences.
 * Language and country fall back to the Locale.US values "en" and "US" until a setter stores
 * something, and the setters reject null.
 */
package app.data.storage;

import android.content.SharedPreferences;

import app.auth.api.DeviceInfoStore;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

public final class LocaleStore implements DeviceInfoStore {
    private final SharedPreferences preferences;

    @Override
    public String getCountry() {
        SharedPreferences preferences = this.preferences;
        Locale locale = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
        String country = preferences.getString("vpn:language:country:key", locale.getCountry());
        Intrinsics.checkExpressionValueIsNotNull(country, "sharedPreferences.getStr…UNTRY, Locale.US.country)");
        return country;
    }

    @Override
    public void setCountry(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.preferences.edit().putString("vpn:language:country:key", value).apply();
    }

    @Override
    public void setLanguage(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.preferences.edit().putString("vpn:language:key", value).apply();
    }

    @Override
    public String getDeviceId() {
        // The id is generated lazily. The first call with no stored id makes a random UUID and
        // saves it, so later calls return the same id until the key is removed. Later runs do too,
        // once the write reaches disk.
        String uuid = this.preferences.getString("vpn:uuid:key", null);
        if (uuid == null) {
            String generated = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(generated, "UUID.randomUUID().toString()");
            uuid = generated;
            // apply makes the in-memory value visible to the next call at once, while the disk
            // write finishes in the background.
            this.preferences.edit().putString("vpn:uuid:key", uuid).apply();
        }

        return uuid;
    }

    @Inject
    public LocaleStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public String getLanguage() {
        SharedPreferences preferences = this.preferences;
        Locale locale = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
        // On a device with nothing stored this returns "en" whatever the system locale is, because
        // the default comes from Locale.US, not Locale.getDefault().
        String language = preferences.getString("vpn:language:key", locale.getLanguage());
        Intrinsics.checkExpressionValueIsNotNull(language, "sharedPreferences.getStr…UAGE, Locale.US.language)");
        return language;
    }
}
