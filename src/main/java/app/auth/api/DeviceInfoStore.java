/*
 * Language and country can be read and written; the device identifier is read-only here, so
 * implementations must supply it themselves.
 */
package app.auth.api;

/**
 * The language and country the texts were last fetched for, and the device's identifier.
 */
public interface DeviceInfoStore {
    String getLanguage();

    void setLanguage(String language);

    String getCountry();

    void setCountry(String country);

    String getDeviceId();

}
