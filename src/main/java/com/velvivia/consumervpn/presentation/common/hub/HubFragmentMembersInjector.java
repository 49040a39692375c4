/*
 * Static helper that sets a HubFragment's navigator after the fragment is created.
 */
package com.velvivia.consumervpn.presentation.common.hub;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

/**
 * Sets HubFragment.navigator, so the field stays visible from this package.
 */
public final class HubFragmentMembersInjector {

    private HubFragmentMembersInjector() {
    }

    public static void injectNavigator(HubFragment instance, FeatureNavigator navigator) {
        // Assigns without a null check, so navigator holds exactly what was passed.
        instance.navigator = navigator;
    }
}
