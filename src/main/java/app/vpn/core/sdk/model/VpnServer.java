/*
 * Holds one server's name, city, address, maintenance state and capacity, all fixed at
 * construction. ServerMapper fills the address from the entity's IP address, and
 * VpnConfigurationFactory uses the name, city and address to build the tunnel's configuration.
 */
package app.vpn.core.sdk.model;

/**
 * One VPN server, addressed by its IP address.
 */
public final class VpnServer {
    private final String name;
    private final String city;
    private final String address;
    /**
     * The current maintenance flag and the scheduledMaintenance long are separate values, and the
     * configuration factory reads neither.
     */
    private final boolean inMaintenance;
    private final long scheduledMaintenance;
    private final int capacity;

    public VpnServer(String name, String city, String address, boolean inMaintenance, long scheduledMaintenance, int capacity) {
        this.name = name;
        this.city = city;
        this.address = address;
        this.inMaintenance = inMaintenance;
        this.scheduledMaintenance = scheduledMaintenance;
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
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
