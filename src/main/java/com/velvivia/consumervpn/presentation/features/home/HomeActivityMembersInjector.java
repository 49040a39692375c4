/*
 * Dagger members injector for HomeActivity: injectMembers takes a FeatureNavigator from the
 * provider on each call and stores it in the activity's navigator field through injectNavigator,
 * which can also be called on its own.
 */
package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<FeatureNavigator> navigatorProvider;

    public HomeActivityMembersInjector(Provider<FeatureNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        injectNavigator(instance, navigatorProvider.get());
    }

    public static void injectNavigator(HomeActivity instance, FeatureNavigator navigator) {
        instance.navigator = navigator;
    }
}
