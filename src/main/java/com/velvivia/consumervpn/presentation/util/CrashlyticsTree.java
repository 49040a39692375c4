package com.velvivia.consumervpn.presentation.util;

/**
 * A logging tree that forwards log messages and exceptions to Crashlytics.
 *
 * @param minPriority messages with a lower priority are not logged
 */
public final class CrashlyticsTree extends timber.log.Timber.Tree {

    private final int minPriority;

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Lower priorities are dropped entirely, throwable included.
        if (priority >= this.minPriority) {
            String logMessage;
            // Tag "Net" with message "down" gives "[Net] down". Without a tag, the message is sent
            // unchanged.
            if (tag != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                sb.append(tag);
                sb.append("] ");
                sb.append(message);
                logMessage = sb.toString();
            } else {
                logMessage = message;
            }

            com.crashlytics.android.Crashlytics.log(logMessage);
            // The throwable is sent as a separate record after the message.
            if (t != null) {
                com.crashlytics.android.Crashlytics.logException(t);
            }

        }
    }

    public CrashlyticsTree(int minPriority) {
        this.minPriority = minPriority;
    }
}
