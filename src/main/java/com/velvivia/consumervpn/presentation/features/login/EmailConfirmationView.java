package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * Email confirmation screen View.
 */
public interface EmailConfirmationView extends PresenterMarker {

    /**
     * Moves on once the email is confirmed.
     */
    public void navigateAfterConfirmation();

    /**
     * Sets the visibility of a loading bar.
     *
     * @param progressVisible indicates if the loading indicator should be visible
     */
    public void setProgressVisible(boolean progressVisible);

    /**
     * Shows the account email into the screen instructions.
     *
     * @param email email address
     */
    public void showEmailHeader(String email);

    /**
     * Shows an API error.
     *
     * @param code API error code
     */
    public void showApiError(int code);

    /**
     * Shows the magic link redeem error.
     *
     * @param errorCode redeem error code
     */
    public void showRedemptionError(int errorCode);

    /**
     * Shows an internet connection error.
     */
    public void showInternetError();

    /**
     * Move to the login screen.
     */
    public void navigateToLogin();
}
