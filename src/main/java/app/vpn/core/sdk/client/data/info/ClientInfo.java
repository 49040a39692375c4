/*
 * Reads the app's version name and API key once, at construction, from the package manager and
 * string resources.
 */
package app.vpn.core.sdk.client.data.info;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app as the API knows it: its version and API key.
 */
public final class ClientInfo {
    private final String clientVersion;
    private final String apiKey;

    public ClientInfo(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        // A package that can't be found, or one with no version name, gives an empty version
        // rather than null.
        this.clientVersion = version != null ? version : "";
        this.apiKey = context.getString(com.fastervpn.R.string.api_key);
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getApiKey() {
        return apiKey;
    }
}
