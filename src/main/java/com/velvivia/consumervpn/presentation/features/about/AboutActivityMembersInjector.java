/*
 * Dagger members injector for AboutActivity. injectMembers asks the provider for a
 * FeatureNavigator and writes it into the activity's featureNavigator field through the static
 * helper.
 */
package com.velvivia.consumervpn.presentation.features.about;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {

    private final Provider<FeatureNavigator> featureNavigatorProvider;

    public AboutActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
    }

    @Override
    public void injectMembers(AboutActivity instance) {
        // The provider is asked once for each injected activity; whether instances are shared
        // depends on that provider.
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
    }

    public static void injectFeatureNavigator(AboutActivity instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }
}
