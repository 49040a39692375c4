/*
 * AppsFlyer conversion callback whose only output is Timber logging. Attribution data and install
 * conversion data are logged one key-value pair per line. Both failure callbacks log their error
 * message at error level.
 */
package com.velvivia.consumervpn.presentation.analytics;

import timber.log.Timber;
import com.appsflyer.AppsFlyerConversionListener;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;

public final class AppsFlyerListener implements AppsFlyerConversionListener {

    AppsFlyerListener() {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> conversionDataMap) {

        // A null map from the SDK is skipped, and an empty map logs nothing.
        if (conversionDataMap != null) {
            final ArrayList<Unit> list = new ArrayList<>(
                    conversionDataMap.size());

            for (Map.Entry<String, String> element : conversionDataMap.entrySet()) {
                // Open-attribution pairs log at debug level, while install conversion pairs below
                // log at info level.
                Timber.d("AppsFlyer_4.10.2 onAppOpen_attribute: " + element.getKey() + " = " + element.getValue(), new Object[0]);

                list.add(Unit.INSTANCE);
            }
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Timber.e("AppsFlyer_4.10.2 error onAttributionFailure :  " + errorMessage);
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionDataMap) {
        if (conversionDataMap != null) {
            final ArrayList<Unit> list = new ArrayList<>(conversionDataMap.size());

            for (Map.Entry<String, String> element : conversionDataMap.entrySet()) {
                Timber.i("AppsFlyer_4.10.2 conversion_attribute:  " + element.getKey() + " = " + element.getValue());

                list.add(Unit.INSTANCE);
            }
        }
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        // Logs the same message text as onAttributionFailure.
        Timber.e("AppsFlyer_4.10.2 error onAttributionFailure :  " + errorMessage);
    }
}
