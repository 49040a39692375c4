/*
 * Presenter contract for the support screen, typed to SupportView, adding handlers for the email
 * and live chat choices. The nested helper forwards lifecycle calls to the shared Presenter
 * default implementations.
 */
package com.velvivia.consumervpn.presentation.features.support;

import com.velvivia.consumervpn.presentation.common.Presenter;

import kotlin.jvm.internal.Intrinsics;

public interface SupportPresenter extends Presenter<SupportView> {

  void onEmailSelected();

  void onLiveChatSelected();

  final class SupportPresenterHelper {

    public static void initialize(SupportPresenter target) {
      Presenter.DefaultImpls.releaseView(target);
    }

    public static void attachView(SupportPresenter target, SupportView view) {
      Intrinsics.checkNotNullParameter(view, "view");
      Presenter.DefaultImpls.attachView(target, view);
    }

    public static void destroy(SupportPresenter target) {
      Presenter.DefaultImpls.detachView(target);
    }
  }
}
