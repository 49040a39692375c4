package com.velvivia.consumervpn.presentation.features.purchase.tierDetail;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Receives the events raised by the plan detail screen.
 */
public interface TierDetailPresenter extends Presenter<TierDetailView> {

    /**
     * The id of the plan the screen shows, as the tier list handed it on.
     */
    void setPlanId(String planId);

    /**
     * Starts buying the plan shown.
     */
    void onBuyClick();

    /**
     * The store reports the plan paid for: the purchases are synced with the server.
     */
    void onPurchaseSuccess();

    /**
     * The purchase flow was cancelled or failed.
     */
    void onPurchaseError();
}
