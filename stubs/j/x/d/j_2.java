package j.x.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shim: the short name under which the code calls Kotlin's null and equality checks. Each member
 * hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class j_2 {
    private j_2() {
    }

    public static void b(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void a() {
        throw new NullPointerException();
    }
}
