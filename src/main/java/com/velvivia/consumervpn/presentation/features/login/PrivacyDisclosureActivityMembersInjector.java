/*
 * Supplies the privacy disclosure screen's navigator: injectMembers takes one FeatureNavigator
 * from the provider on each call and writes it into the activity's featureNavigator field through
 * injectFeatureNavigator.
 */
package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyDisclosureActivityMembersInjector implements MembersInjector<PrivacyDisclosureActivity> {
    private final Provider<FeatureNavigator> featureNavigatorProvider;

    public PrivacyDisclosureActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
    }

    @Override
    public void injectMembers(PrivacyDisclosureActivity instance) {
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
    }

    public static void injectFeatureNavigator(PrivacyDisclosureActivity instance, FeatureNavigator featureNavigator) { 
        // The field is assigned directly, so it must stay non-private on the activity.
        instance.featureNavigator = featureNavigator;
    }
}
