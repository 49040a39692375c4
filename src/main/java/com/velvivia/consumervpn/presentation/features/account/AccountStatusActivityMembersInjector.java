/*
 * Dagger members injector for AccountStatusActivity. injectMembers fetches a FeatureNavigator from
 * the provider and assigns it to the activity's public featureNavigator field through the static
 * helper.
 */
package com.velvivia.consumervpn.presentation.features.account;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountStatusActivityMembersInjector implements MembersInjector<AccountStatusActivity> {

    private final Provider<FeatureNavigator> featureNavigatorProvider;

    public AccountStatusActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
    }

    @Override
    public void injectMembers(AccountStatusActivity instance) {
        // One provider call per injected activity; sharing depends on the provider.
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
    }

    /**
     * Static, so callers can supply a ready FeatureNavigator without any Provider.
     */
    public static void injectFeatureNavigator(AccountStatusActivity instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }
}
