/*
 * Dagger members injector for TierDetailActivity. injectMembers takes one instance from each
 * provider and writes it into the activity's public fields, and the static methods let a component
 * set a single field directly. The fields must stay public and non-final for these writes to
 * compile.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierDetail;

import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the field-injected members of TierDetailActivity.
 */
public final class TierDetailActivityMembersInjector implements MembersInjector<TierDetailActivity> {
    private final Provider<FeatureNavigator> featureNavigatorProvider;
    private final Provider<Purchaser> billingServiceProvider;

    public TierDetailActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider,
                                             Provider<Purchaser> billingServiceProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
        this.billingServiceProvider = billingServiceProvider;
    }

    @Override
    public void injectMembers(TierDetailActivity instance) {
        // Provider.get() is called on every injection, so whether instances are shared is decided
        // by the binding's scope, not by this class.
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
        injectBillingService(instance, billingServiceProvider.get());
    }

    public static void injectFeatureNavigator(TierDetailActivity instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }

    public static void injectBillingService(TierDetailActivity instance, Purchaser billing) {
        instance.billing = billing;
    }
}
