/*
 * Pairs a tunnel state code with its text and the data usage at that moment, all fixed at
 * construction.
 */
package app.vpn.core.sdk.model;

/**
 * A tunnel state (0 disconnected, 1 connecting, 2 connected, 3 error) with its description.
 */
public final class VpnState {
    private final int state;
    private final String description;
    /**
     * This is a VpnDataUsage, itself a copy of the router's counters.
     */
    private final VpnDataUsage dataUsage;

    public VpnState(int state, String description, VpnDataUsage dataUsage) {
        this.state = state;
        this.description = description;
        this.dataUsage = dataUsage;
    }

    public int getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public VpnDataUsage getDataUsage() {
        return dataUsage;
    }
}
