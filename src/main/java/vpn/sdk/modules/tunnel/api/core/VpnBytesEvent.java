/*
 * An immutable snapshot of traffic counters, assembled with the nested Builder: set any of the
 * four values, then build() copies them into a new event.
 */
package vpn.sdk.modules.tunnel.api.core;

/**
 * Traffic totals of the tunnel and its current rates (bytes per second).
 */
public final class VpnBytesEvent {
    private final long inBytes;
    private final long outBytes;
    private final long bpsIn;
    private final long bpsOut;

    private VpnBytesEvent(Builder builder) {
        this.inBytes = builder.inBytes;
        this.outBytes = builder.outBytes;
        this.bpsIn = builder.bpsIn;
        this.bpsOut = builder.bpsOut;
    }

    /**
     * Each call returns a fresh builder, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    public long getInBytes() {
        return inBytes;
    }

    public long getOutBytes() {
        return outBytes;
    }

    public long getBpsIn() {
        return bpsIn;
    }

    public long getBpsOut() {
        return bpsOut;
    }

    /**
     * Unset values stay 0, and one builder can build several events. Changing the builder after
     * build() leaves events already made unchanged, because the constructor copies the primitives.
     */
    public static final class Builder {
        private long inBytes;
        private long outBytes;
        private long bpsIn;
        private long bpsOut;

        public Builder inBytes(long inBytes) {
            this.inBytes = inBytes;
            return this;
        }

        public Builder outBytes(long outBytes) {
            this.outBytes = outBytes;
            return this;
        }

        public Builder bpsIn(long bpsIn) {
            this.bpsIn = bpsIn;
            return this;
        }

        public Builder bpsOut(long bpsOut) {
            this.bpsOut = bpsOut;
            return this;
        }

        public VpnBytesEvent build() {
            return new VpnBytesEvent(this);
        }
    }
}
