package com.velvivia.consumervpn.presentation.features.home.dashboard;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

/**
 * Display operations a HomePresenter drives. Parameter meanings are set by callers and
 * implementations.
 */
public interface HomeView extends PresenterMarker {
    void showUnknown();
    void showNoConnection();
    void showConnected();
    void showDisconnected();
    void showLocation(String p0, String p1);
    void showIpDetails(String p0, String p1, String p2);
    void showServerInfo(String p0, String p1);
    void setKillSwitchEnabled(boolean p0);

    void showProgress();
    void hideProgress();

    void showCountry(String p0);
    void showError();
    void hideError();

    void showMessage(String p0);
}
