/*
 * Actions the settings screen sends to its presenter. Each setter changes one field of the saved
 * connection settings and keeps the others.
 */
package com.velvivia.consumervpn.presentation.ui.settings;

import app.model.Port;
import app.model.TransportProtocol;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Presenter of the settings hub: each change is saved as the general connection settings the next
 * connection uses.
 */
public interface SettingsPresenter extends Presenter<SettingsView> {
    void selectProtocol(TransportProtocol protocol);

    void selectPort(Port port);

    void setReconnect(boolean reconnectOn);

    void setStartWhenDeviceOn(boolean startWhenDeviceOn);

    /**
     * The outcome is reported to the view through showLoggedOut.
     */
    void logout();
}
