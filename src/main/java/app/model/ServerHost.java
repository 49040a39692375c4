/*
 * Value object pairing a host name with an IP address string and comparing both; the no-argument
 * form gives empty strings for each.
 */
package app.model;

import java.util.Objects;

public final class ServerHost {
    public final String getIpAddress() {
        return this.ipAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ServerHost) {
                ServerHost that = (ServerHost)other;
                if (Objects.equals(this.name, that.name) && Objects.equals(this.ipAddress, that.ipAddress)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.name;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.ipAddress;
        // Folds name, then IP, with multiplier 31 and 0 for null, over the same fields equals
        // checks.
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ServerHost(name=" + this.name + ", ipAddress=" + this.ipAddress + ")";
    }

    public ServerHost(String name, String ipAddress) {
        super();
        this.name = name;
        this.ipAddress = ipAddress;
    }

    // Default-arguments constructor: mask bits 1 and 2 replace name and ipAddress with "".
    public ServerHost(String name, String ipAddress, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // A set bit replaces the argument even when a value is passed: mask 2 with name "a" keeps
        // "a" and empties the IP, and mask 3 empties both.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : ipAddress);
    }

    public ServerHost() {
        this(null, null, 3, null);
    }

    private final String name;
    private final String ipAddress;
}
