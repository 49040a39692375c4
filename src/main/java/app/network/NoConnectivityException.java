/*
 * Being an IOException, it passes through any catch of IOException, such as the one around
 * AuthRequest's send.
 */
package app.network;

import java.io.IOException;

/**
 * A request failed because the device has no network connection; mapped to NoNetworkException.
 */
public class NoConnectivityException extends IOException {
    public NoConnectivityException() {
        super("No network connection");
    }
}
