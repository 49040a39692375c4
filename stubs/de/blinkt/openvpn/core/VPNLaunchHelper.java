package de.blinkt.openvpn.core;

import android.content.Context;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) VPNLaunchHelper: where the engine's
 * configuration file lives and the command line that starts the engine on it.
 */
public final class VPNLaunchHelper {

    private VPNLaunchHelper() {
    }

    /** The engine's command line: the executable, then --config and the configuration file. */
    public static String[] buildOpenvpnArgv(Context context) {
        return new String[]{
                context.getApplicationInfo().nativeLibraryDir + "/libovpnexec.so",
                "--config", getConfigFilePath(context)};
    }

    public static String getConfigFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/android.conf";
    }
}
