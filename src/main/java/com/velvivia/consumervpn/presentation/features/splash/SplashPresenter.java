/*
 * Presenter contract for the splash screen, typed to SplashView. Its nested helper routes
 * initialize, attachView and destroy to the shared Presenter default implementations of
 * releaseView, attachView and detachView respectively.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.common.Presenter;

import kotlin.jvm.internal.Intrinsics;

public interface SplashPresenter extends Presenter<SplashView> {
  final class SplashPresenterHelper {

    public static void initialize(SplashPresenter target) {
      Presenter.DefaultImpls.releaseView(target);
    }

    public static void attachView(SplashPresenter target, SplashView view) {
      Intrinsics.checkNotNullParameter(view, "view");
      Presenter.DefaultImpls.attachView(target, view);
    }

    public static void destroy(SplashPresenter target) {
      Presenter.DefaultImpls.detachView(target);
    }
  }
}
