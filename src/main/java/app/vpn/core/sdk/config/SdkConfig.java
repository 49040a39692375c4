/*
 * Holds the API base URL, a locale and a logging flag. Only the locale can change after
 * construction, through setLocale.
 */
package app.vpn.core.sdk.config;

import java.util.Locale;

/**
 * What the SDK needs from the app: the API's base URL, the locale of its texts and whether it
 * logs.
 */
public final class SdkConfig {
    private final String baseUrl;
    /**
     * The only mutable field; readers get whatever setLocale last stored.
     */
    private Locale locale;
    private final boolean loggingEnabled;

    public SdkConfig(String baseUrl, Locale locale, boolean loggingEnabled) {
        this.baseUrl = baseUrl;
        this.locale = locale;
        this.loggingEnabled = loggingEnabled;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean getLoggingEnabled() {
        return loggingEnabled;
    }
}
