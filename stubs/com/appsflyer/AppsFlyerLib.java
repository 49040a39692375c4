package com.appsflyer;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AppsFlyer attribution SDK: it keeps the developer key and listener it is set up
 * with. There is no attribution service behind it, so tracking sends nothing and reports no
 * conversion data.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener listener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = key;
        this.listener = conversionListener;
        return this;
    }

    /** Nothing is sent anywhere; the key and listener stay as init set them. */
    public void startTracking(Application application) {
    }
}
