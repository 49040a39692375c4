/*
 * Immutable pair of byte counts in and out of the tunnel. VpnRouter swaps in a new one for each
 * byte event and a zeroed one for each connect.
 */
package app.vpn.core.router.usage;

/**
 * Bytes through the tunnel since it connected; empty when made with no counts.
 */
public final class DataUsage {
    private final long bytesIn;
    private final long bytesOut;

    public DataUsage(long bytesIn, long bytesOut) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
    }

    public DataUsage() {
        this(0L, 0L);
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }
}
