/*
 * Static helper that writes HomeDrawer.navigator directly; it holds no state and, with its private
 * constructor, is never instantiated.
 */
package com.velvivia.consumervpn.presentation.features.home.drawer;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

/**
 * Sets HomeDrawer.navigator, so the field stays visible from this package.
 */
public final class HomeDrawerMembersInjector {

    private HomeDrawerMembersInjector() {
    }

    public static void injectNavigator(HomeDrawer instance, FeatureNavigator navigator) {
        instance.navigator = navigator;
    }
}
