/*
 * Process-wide singleton that logs every message at debug level, with no on/off switch.
 */
package app.sdk.logging;

import android.util.Log;

/**
 * Debug log of the tunnel services, by tag.
 */
public final class Logger {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
