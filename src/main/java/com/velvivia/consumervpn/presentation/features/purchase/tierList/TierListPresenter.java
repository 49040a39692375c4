package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import app.model.Product;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Receives the events raised by the tier list screen.
 */
public interface TierListPresenter extends Presenter<TierListView> {

    /**
     * Opens the checkout screen for the selected plan.
     *
     * @param premiumPlan the premium plan selected.
     */
    void onPlanSelected(Product premiumPlan);

    /**
     * This event is triggered when the close button is clicked.
     */
    void onCloseClicked();


    /**
     * Default implementations of the TierListPresenter methods.
     */
    public static final class TierListPresenterDefaults {

        /**
         * Each helper forwards to Presenter.PresenterHelpers with the given presenter, so
         * implementations can call it from their own overrides.
         */
        public static void initialize(TierListPresenter $this) {
            Presenter.PresenterHelpers.initialize($this);
        }

        public static void attachView(TierListPresenter $this, TierListView tierListView) {
            Presenter.PresenterHelpers.attachView($this, tierListView);
        }

        public static void releaseView(TierListPresenter $this) {
            Presenter.PresenterHelpers.releaseView($this);
        }
    }

}
