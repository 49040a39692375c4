package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import app.model.Product;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

import java.util.List;

/**
 * The add*Category methods append a TierCategoryItem to the list passed in. Callers rely on this
 * to place each header directly before its tiers.
 */
public interface TierListView extends PresenterMarker {

    /**
     * Opens the checkout screen for the selected plan.
     *
     * @param premiumPlan the premium plan selected.
     */
    void openPlanCheckout(Product premiumPlan);

    /**
     * Adds the first category of the tier categories.
     *
     * @param items recyclerview items list.
     */
    void addPremiumCategory(List<Object> items);

    /**
     * Adds the second category of the tier categories.
     *
     * @param items recyclerview items list.
     */
    void addStandardCategory(List<Object> items);

    /**
     * Loads the list of SKUs into the corresponding recyclerview.
     *
     * @param items recyclerview items list.
     */
    void showTiers(List<? extends Object> items);

    /**
     * Closes the screen.
     */
    void closeScreen();

}
