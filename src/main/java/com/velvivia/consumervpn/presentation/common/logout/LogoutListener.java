/*
 * Receives the id of the button pressed in the logout dialog.
 */
package com.velvivia.consumervpn.presentation.common.logout;

public interface LogoutListener {

    void onChoice(int value);
}
