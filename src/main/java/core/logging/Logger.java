/*
 * Singleton shim that forwards debug and error logs to Timber unchanged.
 */
package core.logging;

import timber.log.Timber;

/**
 * The stores' logger: debug messages and errors, handed to Timber.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    /**
     * message is a format string that Timber fills from args.
     */
    public final void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public final void e(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }
}
