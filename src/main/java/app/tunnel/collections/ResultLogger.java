/*
 * whenComplete callback that logs either a completed future's result or its failure's stack trace.
 */
package app.tunnel.collections;

import android.util.Log;

import java9.util.function.BiConsumer;

public enum ResultLogger implements BiConsumer<Object, Throwable> {
    DEBUG(Log.DEBUG), ERROR(Log.ERROR);

    private static final String TAG = "WireGuard/" + ResultLogger.class.getSimpleName();

    private final int priority;

    ResultLogger(final int priority) {
        this.priority = priority;
    }

    public void accept(final Object result, final Throwable throwable) {
        // A success is logged at debug level whichever constant is used, so ERROR and DEBUG differ
        // only in how they log thrown errors.
        if(throwable == null) {
            Log.d(TAG, "Asynchronous operation has finished: " + String.valueOf(result));
        } else {
            Log.println(priority, TAG, Log.getStackTraceString(throwable));
        }
    }
}
