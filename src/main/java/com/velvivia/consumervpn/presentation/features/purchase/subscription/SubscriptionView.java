/*
 * The screen operations SubscriptionPresenter calls: navigation, purchase start, showing errors,
 * progress, trial text and price text.
 */
package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

public interface SubscriptionView extends PresenterMarker {

  void navigateToNextScreen();

  void navigateToPlans();

  void showPurchaseError();

  void startPurchase(final String sku);

  /**
   * Receives the price already formatted, plus the period and trial lengths in days.
   */
  void showTerms(final String price, final int daysPeriod, final int daysTrial);

  void showThenPrice(final String price);

  void showEnjoyFreeDay(int daysTrial);

  void showProgress(boolean show);
}
