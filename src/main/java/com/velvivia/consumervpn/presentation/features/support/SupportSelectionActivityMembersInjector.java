package com.velvivia.consumervpn.presentation.features.support;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

public final class SupportSelectionActivityMembersInjector implements
    MembersInjector<SupportSelectionActivity> {

  /**
   * This is a plain assignment. It must happen before openLiveChat, which throws on a null
   * navigator.
   */
  public static void injectFeatureNavigator(SupportSelectionActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
