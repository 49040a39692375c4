package dagger.a;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A thread-safe {@link Provider} decorator that calls its delegate at most once and caches the
 * result. It also serves as a {@link Lazy}.
 */
public final class a<T> implements Provider<T>, Lazy<T> {
  // Marks a value that has not been computed yet.
  private static final Object c_3 = new Object();

  // Delegate provider; cleared once the value has been computed.
  private volatile Provider<T> a;
  // Cached value, or c_3 while not yet computed.
  private volatile Object b = c_3;

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // A local variable holding the returned instance is used to guarantee that we return exactly
    // the same instance for both the check and the return statement.
    Object result = this.b;

    // Double-checked locking. Because b is volatile, a thread seeing a value other than c_3 also
    // sees it fully published, and takes no lock.
    if (result == c_3) {
      synchronized (this) {
        result = this.b;
        if (result == c_3) {
          final Object separateResult = a.get();
          // Re-reads this.b because the delegate may have re-entered get() on this thread: the
          // lock is reentrant, and the inner call stores its own value. A differing result throws
          // instead of silently replacing it.
          result = a(this.b, separateResult);

          this.b = result;

          /* Clears the delegate provider after initialization.
           * This allows the delegate provider and any objects it references to get GC-ed.
           */
          this.a = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Throws if a value was already stored and differs from the new one; otherwise returns the new
   * one.
   */
  public static Object a(
      Object currentInstance, Object newInstance) {
    // Comparing with the c_3 sentinel, not null, lets a null result be cached like any other
    // value.
    boolean isInstantiated = currentInstance != c_3;
    if (isInstantiated && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return newInstance;
  }

  /**
   * Returns a lazy that caches the value from the given delegate provider. If already a {@link
   * Lazy}, it is returned as is.
   */
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public static <P extends Provider<T>, T> Lazy<T> a(P provider) {
    // An existing Lazy already caches, so wrapping it again would add nothing.
    if (provider instanceof Lazy) return (Lazy<T>) provider;
    // A null provider throws NullPointerException here, not on the first get().
    return new a<T>(c.a(provider));
  }

  /** Returns a provider that caches the value from the given delegate provider. */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> b(P delegate) {
    c.a(delegate);
    // Already a caching provider, so it is returned without adding a second cache.
    if (delegate instanceof a) {
      return (a<T>) delegate;
    }
    return new a<T>(delegate);
  }

  private a(Provider<T> provider) {
    this.a = provider;
  }
}
