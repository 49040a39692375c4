package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) ProfileManager: keeps the profiles
 * handed to the engine in memory, by UUID, and which one is connected.
 */
public final class ProfileManager {
    private static ProfileManager instance;

    private static VpnProfile connectedProfile;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager() {
    }

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            // The context is ignored and the manager starts empty, unlike ics-openvpn, which loads
            // the saved profiles here.
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public synchronized void saveProfile(Context context, VpnProfile profile) {
        // Profiles stay in memory only; ics-openvpn also writes the profile to a file.
        profile.version++;
        profiles.put(profile.getUUID().toString(), profile);
    }

    public synchronized VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }

    /**
     * Marks the profile as the one being connected.
     */
    public static synchronized void setConnectedVpnProfile(Context context, VpnProfile profile) {
        connectedProfile = profile;
    }

    /**
     * Marks that no profile is connected any more.
     */
    public static synchronized void setConnectedVpnProfileDisconnected(Context context) {
        connectedProfile = null;
    }

    public static synchronized VpnProfile getConnectedProfile() {
        return connectedProfile;
    }
}
