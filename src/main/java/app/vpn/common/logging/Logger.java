/*
 * Static on/off gate in front of Timber; logging stays off until setEnabled(true) is called.
 */
package app.vpn.common.logging;

import timber.log.Timber;

/**
 * The SDK's log, handed on to Timber while enabled.
 */
public final class Logger {
    /**
     * Volatile so that a change made on one thread is seen by logging calls on others; callers
     * still build the message string even while logging is disabled.
     */
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String message) {
        if (enabled) {
            Timber.i(message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Timber.w(message);
        }
    }

    public static void error(Throwable throwable, String message) {
        if (enabled) {
            Timber.e(throwable, message);
        }
    }
}
