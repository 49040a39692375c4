/*
 * Immutable record of one server, built from the API list by UpdateAll and from the tunnel's
 * server by VpnRouter.
 */
package app.vpn.core.entity;

/**
 * One VPN server of a pop. capacity is how loaded it is, in percent.
 */
public final class ServerEntity {
    private final String name;
    /**
     * VpnRouter matches the tunnel's server to this list by this address alone.
     */
    private final String ipAddress;
    private final String city;
    /**
     * LoadBalancer never picks a server with this set.
     */
    private final boolean inMaintenance;
    private final long scheduledMaintenance;
    /**
     * LoadBalancer prefers the lowest value.
     */
    private final int capacity;

    public ServerEntity(String name, String ipAddress, String city, boolean inMaintenance, long scheduledMaintenance, int capacity) {
        this.name = name;
        this.ipAddress = ipAddress;
        this.city = city;
        this.inMaintenance = inMaintenance;
        this.scheduledMaintenance = scheduledMaintenance;
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getCity() {
        return city;
    }

    public boolean isInMaintenance() {
        return inMaintenance;
    }

    public long getScheduledMaintenance() {
        return scheduledMaintenance;
    }

    public int getCapacity() {
        return capacity;
    }
}
