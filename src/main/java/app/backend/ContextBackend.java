/*
 * Implements Backend by keeping the Context passed to its constructor; it defines no further
 * behaviour of its own.
 */
package app.backend;

import android.content.Context;

/**
 * Backend bound to a {@link Context}.
 */
public final class ContextBackend implements Backend{
    private final Context context;

    private static final String TAG = "WireGuard/" + ContextBackend.class.getSimpleName();

    public ContextBackend(final Context context) {
        this.context = context;
    }
}
