/*
 * Screen operations the plan detail presenter calls; startPurchase takes the SKU and the store
 * type, "subs" or "inapp".
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierDetail;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * The screen of one plan: what it is, its price, and buying it.
 */
public interface TierDetailView extends PresenterMarker {

    void showPlan(String name, String description, String price);

    void startPurchase(String sku, String type);

    void showPurchaseError();

    void showProgress(boolean show);

    void navigateToNextScreen();

    /**
     * Ends the screen when its plan cannot be shown.
     */
    void closeScreen();
}
