/*
 * A single shared logger that forwards each level to the matching Timber call. The private
 * constructor leaves LOGGER as the only instance.
 */
package vpn.sdk.logging;

import timber.log.Timber;

/**
 * Logging of the tunnel module, handed on to Timber.
 */
public final class Logger {
    public static final Logger LOGGER = new Logger();

    private Logger() {
    }

    public void debug(String message) {
        Timber.d(message);
    }

    public void info(String message) {
        Timber.i(message);
    }

    /**
     * Timber has no notice level, so notices are logged at info.
     */
    public void notice(String message) {
        Timber.i(message);
    }

    public void warn(String message) {
        Timber.w(message);
    }

    public void error(Throwable error) {
        Timber.e(error);
    }

    public void error(Throwable error, String message) {
        Timber.e(error, message);
    }
}
