/*
 * Value object describing a server: host, location, maintenance flag, scheduled maintenance time
 * as a long, and capacity. equals and hashCode cover all five fields in the same order, so equal
 * servers always hash alike. The default-arguments constructor fills omitted fields but always
 * takes location from its argument; VpnManager.getServer returns one.
 */
package app.model;

import java.util.Objects;

public final class Server {

    @Override
    public boolean equals(Object other) {
        if (this != other)  {
            if (other instanceof Server)  {
                Server that = (Server)other;
                // Host and location compare through their own equals: ServerHost matches on name
                // and IP, while ServerLocation is an interface whose implementations decide
                // equality.
                if ((Objects.equals(this.host, that.host)) && Objects.equals(this.location, that.location)
                        && this.inMaintenance == that.inMaintenance
                        && this.scheduledMaintenance == that.scheduledMaintenance
                        && this.capacity == that.capacity) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final int getCapacity() {
        return capacity;
    }

    public final ServerHost getHost() {
        return host;
    }

    public final ServerLocation getLocation() {
        return location;
    }

    public final long getScheduledMaintenance() {
        return scheduledMaintenance;
    }

    public final boolean isInMaintenance() {
        return inMaintenance;
    }

    public Server(ServerHost host, ServerLocation location, boolean isInMaintenance, long scheduledMaintenance, int capacity) {
        super();
        this.host = host;
        this.location = location;
        this.inMaintenance = isInMaintenance;
        this.scheduledMaintenance = scheduledMaintenance;
        this.capacity = capacity;
    }

    // Default-arguments constructor: mask bits 1, 4, 8 and 16 select the defaults
    // for host, isInMaintenance, scheduledMaintenance and capacity.
    public Server(ServerHost host, ServerLocation location, boolean isInMaintenance, long scheduledMaintenance, int capacity, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 29 (1+4+8+16) gives a host with empty name and IP, no maintenance,
        // scheduled maintenance 0 and capacity -1, with the given location.
        this((mask & 1) != 0 ? new ServerHost(null, null, 3, null) : host,
                location,
                (mask & 4) != 0 ? false : isInMaintenance,
                (mask & 8) != 0 ? 0L : scheduledMaintenance,
                (mask & 16) != 0 ? -1 : capacity);
    }

    @Override
    public int hashCode() {
        ServerHost host = this.host;
        int result = (host != null ? host.hashCode() : 0) * 31;
        ServerLocation location = this.location;
        result = (result + (location != null ? location.hashCode() : 0)) * 31;
        int offset = this.inMaintenance ? 1 : 0;
        long maintenance = this.scheduledMaintenance;
        // The boolean adds 1 or 0, and the long is folded to an int the way Long.hashCode does,
        // before each multiply by 31.
        return ((result + offset) * 31 + (int)(maintenance ^ maintenance >>> 32)) * 31 + this.capacity;
    }

    @Override
    public String toString() {
        return "Server(host=" + this.host + ", location=" + this.location + ", isInMaintenance="
                + this.inMaintenance + ", scheduledMaintenance="
                + this.scheduledMaintenance + ", capacity=" + this.capacity + ")";
    }

    private final ServerHost host;
    private final ServerLocation location;
    private final boolean inMaintenance;
    private final long scheduledMaintenance;
    private final int capacity;
}
