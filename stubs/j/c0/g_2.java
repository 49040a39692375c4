package j.c0;

import kotlin.text.StringsKt;

/**
 * Shim: the short name under which the code calls Kotlin's string helpers (kotlin.text.StringsKt).
 * Each member hands on to the real one.
 */
public final class g_2 {
    private g_2() {
    }

    /** indexOf with its default arguments: the mask and marker are those of a Kotlin default call. */
    public static int a(CharSequence receiver, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(receiver, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    /** removePrefix. */
    public static String a(String receiver, CharSequence prefix) {
        return StringsKt.removePrefix(receiver, prefix);
    }
}
