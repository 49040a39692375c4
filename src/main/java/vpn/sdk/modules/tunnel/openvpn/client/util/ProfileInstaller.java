/*
 * A static two-step install into the engine's ProfileManager.
 */
package vpn.sdk.modules.tunnel.openvpn.client.util;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

/**
 * Hands a profile to the engine's profile manager: adds it, then saves it.
 */
public final class ProfileInstaller {

    private ProfileInstaller() {
    }

    /**
     * added and saved may be different objects. The add happens before the save, and an exception
     * from either call is passed on to the caller.
     */
    public static void install(ProfileManager profileManager, Context context, VpnProfile added,
                               VpnProfile saved) {
        profileManager.addProfile(added);
        profileManager.saveProfile(context, saved);
    }
}
