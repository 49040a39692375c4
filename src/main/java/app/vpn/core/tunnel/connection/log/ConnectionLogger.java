/*
 * Sends connection messages to Timber under the tag connection, but only while the volatile static
 * flag is set; it starts false, so nothing logs until setEnabled(true).
 */
package app.vpn.core.tunnel.connection.log;

import timber.log.Timber;

/**
 * Log of the tunnel's connection events, handed on to Timber while enabled.
 */
public final class ConnectionLogger {
    private static volatile boolean enabled;

    private ConnectionLogger() {
    }

    public static void setEnabled(boolean enabled) {
        ConnectionLogger.enabled = enabled;
    }

    public static void log(String message) {
        if (enabled) {
            Timber.tag("connection").i(message);
        }
    }
}
