package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * Privacy disclosure screen View.
 */
public interface PrivacyDisclosureView extends PresenterMarker {

    /**
     * Sets the visibility of a loading bar.
     *
     * @param progressVisible indicates if the loading indicator should be visible
     */
    public void setProgressVisible(boolean progressVisible);

    /**
     * Navigates to the next screen.
     */
    public void navigateToNext();

    /**
     * Shows an internet connection error.
     */
    public void showInternetError();

    /**
     * Shows an API error.
     *
     * @param code API error code
     */
    public void showApiError(int code);
}
