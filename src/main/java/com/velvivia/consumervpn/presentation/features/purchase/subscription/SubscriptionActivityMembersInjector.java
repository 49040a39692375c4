/*
 * Assigns the two injected fields of SubscriptionActivity. injectMembers takes one instance from
 * each provider per call and writes it straight into the activity's public fields. The static
 * helpers do the same for one field each and can be called on their own.
 */
package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionActivityMembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<Purchaser> purchaserProvider;
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SubscriptionActivityMembersInjector(Provider<Purchaser> purchaserProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.purchaserProvider = purchaserProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // Each call to get may give a new instance or a shared one, depending on how the provider is
    // bound.
    injectPurchaser(instance, purchaserProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectPurchaser(SubscriptionActivity instance, Purchaser purchaser) {
    instance.billing = purchaser;
  }

  public static void injectFeatureNavigator(SubscriptionActivity instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
