package j;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.Result;

/**
 * Shim: the short name under which the code calls the members of Kotlin's Result (kotlin.Result)
 * that Java cannot name, their names being mangled (box-impl, unbox-impl, isSuccess-impl,
 * isFailure-impl). Each member hands on to the real one.
 */
public final class l_2 {
    private static final MethodHandle BOX = member("box-impl", MethodType.methodType(Result.class, Object.class));
    private static final MethodHandle UNBOX = member("unbox-impl", MethodType.methodType(Object.class));
    private static final MethodHandle IS_SUCCESS = member("isSuccess-impl", MethodType.methodType(boolean.class, Object.class));
    private static final MethodHandle IS_FAILURE = member("isFailure-impl", MethodType.methodType(boolean.class, Object.class));

    private l_2() {
    }

    /** box-impl: the value (or a failure from ResultKt.createFailure) as a Result. */
    public static Result a(Object value) {
        return (Result) call(BOX, value);
    }

    /** unbox-impl: the value (or failure) a Result holds. */
    public static Object a(Result result) {
        return call(UNBOX, result);
    }

    /** isSuccess-impl. */
    public static boolean e(Object value) {
        return (Boolean) call(IS_SUCCESS, value);
    }

    /** isFailure-impl. */
    public static boolean d(Object value) {
        return (Boolean) call(IS_FAILURE, value);
    }

    private static Object call(MethodHandle member, Object argument) {
        try {
            return member.invoke(argument);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private static MethodHandle member(String name, MethodType type) {
        try {
            return type.parameterCount() == 0
                    ? MethodHandles.publicLookup().findVirtual(Result.class, name, type)
                    : MethodHandles.publicLookup().findStatic(Result.class, name, type);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
