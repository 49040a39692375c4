/*
 * Null checks that return the argument unchanged or throw: NullPointerException for the first two,
 * and IllegalStateException naming the class as not set for the third.
 */
package dagger.a;

/**
 * Null-check helpers.
 */
public final class c {
  public static <T> T a(T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  public static <T> T a(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  public static <T> void a(T obj, Class<T> cls) {
    if (obj == null) {
      throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }
  }
}
