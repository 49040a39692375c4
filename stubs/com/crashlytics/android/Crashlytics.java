package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash reporter: with no reporting service to send to, it writes the
 * log lines and exceptions it is given to the process's error output.
 */
public final class Crashlytics {

    private Crashlytics() {
    }

    public static void log(String message) {
        System.err.println("Crashlytics: " + message);
    }

    public static void logException(Throwable throwable) {
        System.err.println("Crashlytics: " + throwable);
    }
}
