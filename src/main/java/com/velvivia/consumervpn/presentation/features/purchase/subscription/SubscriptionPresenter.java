/*
 * Defines the screen events the subscription presenter must handle, on top of the Presenter
 * lifecycle. Helpers gives implementations static access to the shared bind, release and detach
 * logic in Presenter.PresenterHelpers. SubscriptionPresenterImpl forwards its lifecycle methods to
 * these helpers.
 */
package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import com.velvivia.consumervpn.presentation.common.Presenter;

public interface SubscriptionPresenter extends Presenter<SubscriptionView> {

  /**
   * The user is now subscribed, check and go to the next screen.
   */
  void onPurchaseSuccess();

  /**
   * The purchase flow has been canceled or failed.
   */
  void onPurchaseError();

  /**
   * Start the purchase flow.
   */
  void onSubscribeClick();

  /**
   * The user wants to get another plan.
   */
  void onMorePlansClick();

  final class Helpers {
    /**
     * Takes the presenter explicitly as $this so an implementing class can call the shared logic
     * from its own override.
     */
    public static void bindView(SubscriptionPresenter $this, SubscriptionView view) {
      Presenter.PresenterHelpers.bindView($this, view);
    }

    public static void releaseView(SubscriptionPresenter $this) {
      Presenter.PresenterHelpers.releaseView($this);
    }

    public static void detachView(SubscriptionPresenter $this) {
      Presenter.PresenterHelpers.detachView($this);
    }
  }
}
