/*
 * One device check, used to pick the category of the VPN status notification.
 */
package com.velvivia.consumervpn.presentation.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Settings that depend on the kind of device the VPN runs on.
 */
public final class VpnSettingsHelper {

    private VpnSettingsHelper() {
    }

    /**
     * The status notification is a recommendation on a TV (leanback) device, where recommendations
     * are what the home screen shows; elsewhere it is a service notification.
     */
    public static boolean shouldUseRecommendationCategory(Context context) {
        // Only the context's package manager is used, so any Context works; a device without the
        // leanback feature gives false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
