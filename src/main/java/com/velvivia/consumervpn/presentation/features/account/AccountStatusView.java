/*
 * Operations the presenter drives on the account status screen: switching plan sections, toggling
 * the buy button and progress indicator, navigating to subscription features and showing short
 * error messages.
 */
package com.velvivia.consumervpn.presentation.features.account;

import app.model.DataSubscription;
import app.model.FreeTier;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * Account Status screen
 *
 */
public interface AccountStatusView extends PresenterMarker {

    void showNoUpcomingPlan();

    void showNoActivePlan();

    void navigateToFeatures();

    void setBuyButtonVisible(boolean visible);

    void showUpcomingTier(DataSubscription tier);

    void showCurrentSubscription(FreeTier tier);

    void showActiveDataTier(DataSubscription tier);

    /**
     * The activity puts this code into its generic API error message.
     */
    void showApiError(int errorCode);

    void showProgress(boolean show);

    void showInternetError();

    void showAuthenticationError();

    void showLimitsError();
}
