/*
 * Dagger members injector for SplashActivity. On each injectMembers call it takes a
 * FeatureNavigator from its provider and stores it through the static injectFeatureNavigator. That
 * static method writes the activity's public field and can also be called directly with a
 * navigator already in hand.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SplashActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectFeatureNavigator(SplashActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
