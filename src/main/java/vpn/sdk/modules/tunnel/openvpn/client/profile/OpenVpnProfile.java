/*
 * Extends the engine's VpnProfile with a display name and description, the owning package name,
 * DNS servers, extra configuration options and the reconnect flag.
 */
package vpn.sdk.modules.tunnel.openvpn.client.profile;

import de.blinkt.openvpn.VpnProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile handed to the OpenVPN service: what it shows and the options the engine needs
 * besides the written configuration file.
 */
public final class OpenVpnProfile extends VpnProfile {
    /**
     * Pins the serialization version of this subclass.
     */
    private static final long serialVersionUID = 1L;

    private final String packageName;
    private String name;
    private String description;

    /**
     * The DNS servers and custom options are public and mutable. dnsServers can be replaced
     * outright, while customConfigOptions is final and can only be edited in place.
     */
    public List<String> dnsServers = new ArrayList<>();
    public boolean useCustomConfig;
    public final ArrayList<String> customConfigOptions = new ArrayList<>();
    /**
     * Whether the service restarts the tunnel when the device moves to another network.
     */
    public boolean reconnectOnNetworkChange;

    public OpenVpnProfile(String packageName) {
        // The package name is fixed at construction; the name and description stay null until they
        // are set.
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
