/*
 * Sends network messages to Timber under the tag network, but only while the volatile static flag
 * is set; it starts false, so nothing logs until setEnabled(true).
 */
package app.vpn.core.tunnel.network.log;

import timber.log.Timber;

/**
 * Log of the tunnel's network events, handed on to Timber while enabled.
 */
public final class NetworkLogger {
    private static volatile boolean enabled;

    private NetworkLogger() {
    }

    public static void setEnabled(boolean enabled) {
        NetworkLogger.enabled = enabled;
    }

    public static void log(String message) {
        if (enabled) {
            Timber.tag("network").i(message);
        }
    }
}
