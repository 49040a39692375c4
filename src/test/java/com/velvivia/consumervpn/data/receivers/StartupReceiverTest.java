/*
 * Checks the boot receiver against the general settings the app stores. The test reaches the
 * settings repository by injecting a StartupReceiver. It then sends BOOT_COMPLETED three times:
 * with nothing saved, with start-on-boot false, and with it true. After each broadcast it idles
 * the main looper and inspects the application's started-activity queue.
 */
package com.velvivia.consumervpn.data.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.Port;
import app.model.TransportProtocol;
import app.servers.settings.ServerSettingsRepository;

import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot broadcast opens the app only when the user set "start when device on"; signed out and
 * offline, with nothing saved, it starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootCompletedStartsTheSplashOnlyWhenStartOnBootIsSet() {
        // This instance only gives access to the injected repository; the broadcasts are delivered
        // by the framework, not to it.
        StartupReceiver injected = new StartupReceiver();
        ComponentManager.INSTANCE.getAppComponent().inject(injected);
        ServerSettingsRepository settings = injected.service;

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so each check sees only what the
        // broadcast before it started.
        assertNull(shadowOf(app).getNextStartedActivity());

        saveStartOnBoot(settings, false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        saveStartOnBoot(settings, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Only the last ConnectionProtocol argument varies between calls. blockingAwait makes the save
     * complete before the next broadcast is sent.
     */
    private static void saveStartOnBoot(ServerSettingsRepository settings, boolean startOnBoot) {
        settings.saveGeneralSettings(new ConnectionProtocol(TransportProtocol.UDP, new Port(1194),
                false, false, startOnBoot)).blockingAwait();
    }
}
