/*
 * Transport seam under RequestExecutor; an IOException thrown here reaches AuthRequest, which
 * emits it as that request's error.
 */
package app.http.core;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one prepared request and returns the server's response (e.g. an OkHttp call).
 */
public interface RequestExecutorFunction {
    Response execute(Request request) throws IOException;
}
