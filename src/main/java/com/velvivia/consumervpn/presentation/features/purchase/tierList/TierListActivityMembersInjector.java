/*
 * Sets the activity's featureNavigator field from a Provider; each injectMembers call asks the
 * provider for a value and writes it through the static helper, which can also be called with a
 * ready navigator.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TierListActivityMembersInjector implements MembersInjector<TierListActivity> {
    private final Provider<FeatureNavigator> featureNavigatorProvider;

    public TierListActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
    }

    @Override
    public void injectMembers(TierListActivity instance) {
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
    }

    public static void injectFeatureNavigator(TierListActivity instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }
}
