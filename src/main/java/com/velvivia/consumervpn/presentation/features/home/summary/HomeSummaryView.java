/*
 * Callbacks through which a presenter drives the server list screen, extending PresenterMarker so
 * it can be attached as that presenter's view.
 */
package com.velvivia.consumervpn.presentation.features.home.summary;

import app.model.ServerLocation;

import com.velvivia.consumervpn.presentation.common.PresenterMarker;

import java.util.List;

/**
 * The server list screen: the locations, the one selected, and where it goes once one is chosen.
 */
public interface HomeSummaryView extends PresenterMarker {
    /**
     * selected marks which of the given locations is the current one.
     */
    void showServers(List<ServerLocation> locations, ServerLocation selected);

    void showServersError();

    void showLocationSelected();
}
