/*
 * Display callbacks that the home presenter drives, covering progress, refresh, connection,
 * upgrade and account-state screens.
 */
package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

public interface HomeView extends PresenterMarker {

    void showUpgradeDialog();

    void showProgress(boolean visible);

    void showRefreshing();

    void showConnected();

    void showNewUser();

    void showSubscriptionExpired();
}
