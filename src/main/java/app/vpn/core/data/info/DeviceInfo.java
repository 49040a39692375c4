/*
 * Thin pass-through to LocaleStore: each call reaches the store directly and nothing is cached
 * here, so a value set through another holder of the same store shows at the next get.
 */
package app.vpn.core.data.info;

import app.data.storage.LocaleStore;

/**
 * The language and country the SDK's texts were last fetched for, kept in {@link LocaleStore}.
 */
public final class DeviceInfo {
    private final LocaleStore store;

    public DeviceInfo(LocaleStore store) {
        this.store = store;
    }

    public String getLanguage() {
        return store.getLanguage();
    }

    public void setLanguage(String language) {
        store.setLanguage(language);
    }

    public String getCountry() {
        return store.getCountry();
    }

    public void setCountry(String country) {
        store.setCountry(country);
    }

    public String getDeviceId() {
        return store.getDeviceId();
    }
}
