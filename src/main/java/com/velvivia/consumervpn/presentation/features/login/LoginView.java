package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * View side of the login screen. Username validation lives here: the presenter calls
 * isValidUsername and treats a detached view as an invalid username.
 */
public interface LoginView extends PresenterMarker {

    /**
     * Sets the visibility of the loading indicator.
     */
    public void setLoading(boolean loading);

    /**
     * Resets any error state at the screen.
     */
    public void clearErrors();

    /**
     * Indicates if the submitted username is a valid email.
     *
     * @param username email submitted
     * @return {@code true} if the username is valid
     */
    public boolean isValidUsername(String username);

    /**
     * Displays an error state to indicate that the username is invalid.
     */
    public void showInvalidUsername();

    /**
     * Hides the progress indicator.
     */
    public void hideProgress();

    /**
     * Navigates to the next screen.
     */
    public void navigateToNext();
}
