package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

public final class SubscriptionActivityMembersInjector implements MembersInjector<SubscriptionActivity> {
  public static void injectPurchaser(SubscriptionActivity instance, Purchaser purchaser) {
    instance.billing = purchaser;
  }

  public static void injectFeatureNavigator(SubscriptionActivity instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
