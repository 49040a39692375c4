/*
 * Contract between the server list fragment and its presenter; the view is bound and released
 * through the inherited Presenter methods.
 */
package com.velvivia.consumervpn.presentation.features.home.summary;

import app.model.ServerLocation;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Presenter of the server list: lists the locations, fetches them again on refresh and saves the
 * one the user chooses.
 */
public interface HomeSummaryPresenter extends Presenter<HomeSummaryView> {
    void refresh();

    void selectLocation(ServerLocation location);
}
