/*
 * Broadcast receiver that opens the splash screen after the device boots, but only when the
 * general settings enable starting with the device. On each broadcast it first injects its
 * settings repository from the app component. It then reads the setting and checks the action
 * before it launches anything.
 */
package com.velvivia.consumervpn.data.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.component.AppComponent;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;

import app.servers.settings.ServerSettingsRepository;

import javax.inject.Inject;

public final class StartupReceiver extends BroadcastReceiver {

    @Inject
    public ServerSettingsRepository service;

    public StartupReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }

        AppComponent appComponent = ComponentManager.INSTANCE.getAppComponent();
        if (appComponent != null) {
            appComponent.inject(this);
        }

        // Blocks until the settings source emits, since onReceive has to finish synchronously;
        // this read happens on every broadcast, before the action is checked.
        final boolean isStartEnabled = service.observeGeneralSettings()
                .blockingGet()
                .getStartWhenDeviceOn();

        // Both conditions must hold, so a boot broadcast with the setting off, or any other action
        // with it on, does nothing.
        if (isStartEnabled && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Intent startupIntent = new Intent(context, SplashActivity.class);
            // Context is not an actual activity
            startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startupIntent);
        }
    }
}
