package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {

    @Override
    public void injectMembers(HomeActivity instance) {
        injectNavigator(instance, instance.navigator);
    }

    /**
     * Sets the navigator field directly, so the field must be visible from this package.
     */
    public static void injectNavigator(HomeActivity instance, FeatureNavigator navigator) {
        instance.navigator = navigator;
    }
}
