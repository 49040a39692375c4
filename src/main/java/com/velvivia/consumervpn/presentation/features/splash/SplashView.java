/*
 * Operations the splash presenter uses on its view: one deeplink-code query and three navigation
 * targets.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

public interface SplashView extends PresenterMarker {
  void navigateToDeeplink(String code);

  void navigateToHome();

  void navigateToLogin();

  String getDeeplinkCode();
}
