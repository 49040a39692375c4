package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) profile model: the identity and version
 * under which the engine's ProfileManager keeps a profile. The project's OpenVpnProfile extends it.
 */
public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UUID uuid = UUID.randomUUID();

    /**
     * Raised each time the profile is saved, so the service can tell a stale copy.
     */
    public int version;

    public UUID getUUID() {
        return uuid;
    }
}
