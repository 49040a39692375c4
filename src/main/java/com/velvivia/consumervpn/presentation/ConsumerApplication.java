/*
 * Sets up the process at startup. It creates the job manager, builds the app component and injects
 * this object's fields from it, then starts AppsFlyer tracking and plants a Timber tree. It also
 * serves as a LicenseRepository by forwarding to the injected one.
 */
package com.velvivia.consumervpn.presentation;

import android.app.Application;

import app.core.domain.model.license.SoftwareLicense;
import app.core.domain.repository.license.LicenseRepository;

import com.evernote.android.job.JobManager;
import com.velvivia.consumervpn.presentation.analytics.AppsFlyerTracker;
import com.velvivia.consumervpn.presentation.di.ComponentManager;

import io.reactivex.Maybe;

import java.util.List;

import lib.core.main.platform.vpn.VpnServiceFacade;

/**
 * The application: builds the component for the process, takes its own members from it and
 * starts the analytics tracking. The licences library asks it for the open-source licences.
 */
public class ConsumerApplication extends Application implements LicenseRepository {

    /**
     * These package-visible fields are set only by inject(this), so none of them holds a value
     * before onCreate runs.
     */
    VpnNotificationController vpnCoordinator;

    AppsFlyerTracker appsFlyerTracker;

    LicenseRepository licenseRepository;

    VpnServiceFacade vpnMapper;

    @Override
    public void onCreate() {
        super.onCreate();
        // The job manager is process-wide; logging out cancels its jobs (JobCanceller).
        JobManager.create(this);
        ComponentManager.INSTANCE.initialize(this);
        // Must come after initialize, which builds the component, and before
        // appsFlyerTracker.start(), which reads a field set here.
        ComponentManager.INSTANCE.getAppComponent().inject(this);
        appsFlyerTracker.start();
        // Planted last, so Timber calls made earlier in onCreate don't reach this tree; it is
        // given Log.WARN as its level.
        timber.log.Timber.plant(new com.velvivia.consumervpn.presentation.util.CrashlyticsTree(android.util.Log.WARN));
    }

    @Override
    public Maybe<List<SoftwareLicense>> getLicenses() {
        // Forwards the whole request; licenseRepository is null until onCreate has injected it.
        return licenseRepository.getLicenses();
    }
}
