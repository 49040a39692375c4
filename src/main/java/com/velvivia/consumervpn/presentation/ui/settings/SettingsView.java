/*
 * What the settings presenter can show: the current settings with their protocol's ports, a read
 * or save error, and the signed-out state.
 */
package com.velvivia.consumervpn.presentation.ui.settings;

import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.Port;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

import java.util.List;

/**
 * The settings hub: the saved connection settings with the ports offered for their protocol.
 */
public interface SettingsView extends PresenterMarker {
    void showSettings(ConnectionProtocol settings, List<Port> ports);

    void showSettingsError();

    void showLoggedOut();
}
