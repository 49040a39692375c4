/*
 * An immutable tunnel log entry that pairs a message with its timestamp.
 */
package vpn.sdk.modules.tunnel.api.core.message;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A log line from the tunnel with the time it was made (milliseconds since the epoch).
 */
public final class VpnMessage {
    private final long time;
    private final String message;

    public VpnMessage(long time, String message) {
        this.time = time;
        this.message = message;
    }

    /**
     * Default-arguments constructor: mask bit 1 takes the current time instead of time.
     */
    public VpnMessage(long time, String message, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 of the mask counts. With mask 1 the passed time is ignored and the current
        // time is used; with mask 0 the passed time is kept.
        this((mask & 1) != 0 ? System.currentTimeMillis() : time, message);
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
