/*
 * Starts AppsFlyer attribution tracking for the application. start sets up the shared AppsFlyerLib
 * instance with the key from string resources and a new logging listener, then begins tracking.
 * init runs before startTracking so the key and listener are in place when tracking starts.
 */
package com.velvivia.consumervpn.presentation.analytics;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.fastervpn.R;

public final class AppsFlyerTracker {

    private final Application application;

    public AppsFlyerTracker(Application application) {
        this.application = application;
    }

    public final void start() {
        final AppsFlyerListener appsFlyerListener = new AppsFlyerListener();

        // Set Apps Flyer development key and callback
        AppsFlyerLib.getInstance()
                .init(application.getString(R.string.key_apps_flyer),
                        appsFlyerListener,
                        application);
        AppsFlyerLib.getInstance()
                .startTracking(application);
    }
}
