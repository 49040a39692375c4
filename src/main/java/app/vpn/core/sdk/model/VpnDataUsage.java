/*
 * Copies the two byte counters out of a router DataUsage when built, so later changes on the
 * router side do not show here.
 */
package app.vpn.core.sdk.model;

import app.vpn.core.router.usage.DataUsage;

/**
 * Bytes through the tunnel, as the router counted them.
 */
public final class VpnDataUsage {
    private final long bytesIn;
    private final long bytesOut;

    public VpnDataUsage(DataUsage usage) {
        this.bytesIn = usage.getBytesIn();
        this.bytesOut = usage.getBytesOut();
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }
}
