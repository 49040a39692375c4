/*
 * Screen operations the dashboard presenter calls. Some values it passes can be empty: showCountry
 * gets null when the selection is neither a city nor a country, showLocation gets an empty city
 * for a country-only server, and showServerInfo gets a null load when capacity is negative.
 */
package com.velvivia.consumervpn.presentation.features.home.dashboard;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * Display operations a DashboardPresenter drives. Parameter meanings are set by callers and
 * implementations.
 */
public interface DashboardView extends PresenterMarker {
    void showUnknown();
    void showNoConnection();
    void showConnected();
    void showDisconnected();
    void showLocation(String city, String country);
    void showIpDetails(String ip, String city, String countryCode);
    void showServerInfo(String ipAddress, String load);
    void setKillSwitchEnabled(boolean enabled);

    void showProgress();
    void hideProgress();

    void showCountry(String country);
    void showError();
    void hideError();

    void showMessage(String message);
}
