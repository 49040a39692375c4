/*
 * Broadcast receiver that ends the VPN connection when it gets the app's disconnect action. It
 * injects its gateway from the app component and then matches the action string. On a match it
 * subscribes to endConnection with the shared no-op completion callback and the logging error
 * callback.
 */
package com.velvivia.consumervpn.data.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.component.AppComponent;

import app.billing.gateway.BillingGateway;

import javax.inject.Inject;

public final class VpnReceiver extends BroadcastReceiver {

    @Inject
    public BillingGateway service;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        AppComponent appComponent = ComponentManager.INSTANCE.getAppComponent();
        if (appComponent != null) {
            appComponent.inject(this);
        }
        String str = intent.getAction();
        if (str != null) {
            // The hash comparison is a quick early return; only actions whose hash equals the
            // fixed value reach the exact string match below, and only that match triggers the
            // disconnect.
            int hashCode = str.hashCode();
            if (hashCode != -1308406748) {
                return;
            }
            if (str.equals("com.velvivia.consumervpn.presentation.ACTION_DISCONNECT")) {
                service.endConnection()
                        .subscribe(DisconnectAction.INSTANCE, DisconnectErrorHandler.INSTANCE);
            }
        }
    }
}
