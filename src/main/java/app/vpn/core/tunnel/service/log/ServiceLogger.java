/*
 * Sends service messages to Timber under the tag service, but only while the volatile static flag
 * is set; it starts false, so nothing logs until setEnabled(true).
 */
package app.vpn.core.tunnel.service.log;

import timber.log.Timber;

/**
 * Log of the tunnel's service events, handed on to Timber while enabled.
 */
public final class ServiceLogger {
    private static volatile boolean enabled;

    private ServiceLogger() {
    }

    public static void setEnabled(boolean enabled) {
        ServiceLogger.enabled = enabled;
    }

    public static void log(String message) {
        if (enabled) {
            Timber.tag("service").i(message);
        }
    }
}
