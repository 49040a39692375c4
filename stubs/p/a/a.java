package p.a;

import timber.log.Timber;

/** Shim: the short name under which the code calls Timber's static logging; hands on to Timber. */
public final class a {
    private a() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void a(Throwable error, String message, Object... args) {
        Timber.e(error, message, args);
    }

    public static void a(Throwable error) {
        Timber.e(error);
    }

    public static void b(String message) {
        Timber.e(message);
    }

    public static void c(String message) {
        Timber.i(message);
    }
}
