/*
 * Support presenter that keeps the current SupportView in a field and turns each user choice into
 * the matching call on that view. When no view is set, a choice does nothing. Attach, detach and
 * release go through SupportPresenterHelper, and start does nothing.
 */
package com.velvivia.consumervpn.presentation.features.support;

import kotlin.jvm.internal.Intrinsics;

public final class SupportPresenterImpl implements SupportPresenter {
  /**
   * Read and written only through getView and setView; it starts as null.
   */
  private SupportView view;

  @Override
  public void start() {
  }

  @Override
  public void releaseView() {
    SupportPresenter.SupportPresenterHelper.initialize(this);
  }

  @Override
  public void onEmailSelected() {
    SupportView it = getView();
    if (it != null) {
      it.openEmailComposer();
    }
  }

  @Override
  public void onLiveChatSelected() {
    SupportView it = getView();
    if (it != null) {
      it.openLiveChat();
    }
  }

  @Override
  public void attachView(SupportView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    SupportPresenter.SupportPresenterHelper.attachView(this, view);
  }

  @Override
  public void detachView() {
    SupportPresenter.SupportPresenterHelper.destroy(this);
  }

  @Override
  public void setView(SupportView view) {
    this.view = view;
  }

  @Override
  public SupportView getView() {
    return view;
  }
}
