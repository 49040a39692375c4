/*
 * Stores an Executor and a Handler together; TunnelManager supplies AsyncTask's serial executor
 * and a Handler on the main looper.
 */
package app.tunnel.collections;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Holds an executor and a main-thread handler.
 */
public class ExecutorDispatcher {
    private final Executor executor;
    private final Handler handler;

    public ExecutorDispatcher(final Executor executor, final Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
