package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  /**
   * This is a plain field assignment. Passing null leaves every navigation method throwing.
   */
  public static void injectFeatureNavigator(SplashActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
