/*
 * Connection and lifecycle calls the dashboard screen makes; the view is bound and released
 * through the inherited Presenter methods.
 */
package com.velvivia.consumervpn.presentation.features.home.dashboard;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Actions the home dashboard screen forwards to its presenter.
 */
public interface DashboardPresenter extends Presenter<DashboardView> {
    void connect();
    void disconnect();

    void refresh();

    void onResume();
    void onPause();

}
