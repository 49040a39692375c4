/*
 * Lets Dagger set a DashboardFragment's navigator once the fragment already exists. injectMembers
 * takes one navigator from the provider and hands it to the static injectNavigator, which writes
 * the field directly.
 */
package com.velvivia.consumervpn.presentation.features.home.dashboard;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the navigator after construction, so DashboardFragment.navigator must stay writable
 * from this package.
 */
public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;

  public DashboardFragmentMembersInjector(Provider<FeatureNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Calls get() on every injection; whether instances are shared depends on the provider.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static, so a caller can set the field on an instance without building an injector or holding a
   * provider.
   */
  public static void injectNavigator(DashboardFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;}
}
