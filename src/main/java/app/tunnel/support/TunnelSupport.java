/*
 * Reports tunnel support as always unavailable and returns the shared BackendHolder singleton,
 * ignoring both arguments.
 */
package app.tunnel.support;

import android.app.Application;
import android.content.Context;

public final class TunnelSupport {
    public static boolean isSupported(Context context) {
        return false;
    }

    public static BackendHolder getBackend(Application application) {
        return BackendHolder.INSTANCE;
    }
}
