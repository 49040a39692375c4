/*
 * Dagger members injector for SupportSelectionActivity. On each injectMembers call it takes a
 * FeatureNavigator from its provider and passes it to the static injectFeatureNavigator. That
 * static method assigns the activity's public field and can also be called directly with a
 * navigator already at hand.
 */
package com.velvivia.consumervpn.presentation.features.support;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportSelectionActivityMembersInjector implements
    MembersInjector<SupportSelectionActivity> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SupportSelectionActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SupportSelectionActivity instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectFeatureNavigator(SupportSelectionActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
