/*
 * Injects the login screen's navigator: injectMembers takes one FeatureNavigator from the provider
 * on each call and assigns it to the featureNavigator field of the given LoginActivity through
 * injectFeatureNavigator.
 */
package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<FeatureNavigator> featureNavigatorProvider;

    public LoginActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
    }

    public static void injectFeatureNavigator(LoginActivity instance, FeatureNavigator featureNavigator) { 
        // The field is written directly, so it must stay non-private on LoginActivity.
        instance.featureNavigator = featureNavigator;
    }
}
