/*
 * Hosts the app's OpenVPN service for tests that connect. install first clears process-wide
 * listener state, then creates one service instance and registers its binder as the answer to
 * bindService for the START_SERVICE intent. settle idles the main looper, drains the application's
 * queue of started services, and feeds each start aimed at this service into onStartCommand on
 * that same instance. await repeats settle until the condition holds, so anything that depends on
 * service starts moves forward only while a test keeps calling it.
 */
package com.velvivia.consumervpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvano.vpn.module.openvpn.api.service.VPNModuleOpenVPNService;

import de.blinkt.openvpn.core.VpnStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Test helper: plays Android's part for the app's VPN service, which Robolectric neither creates
 * when bound nor runs when started. It creates the service, answers the connection's bind with the
 * service's own binder, and hands each start of the service to it.
 */
public final class TunnelHost {
    private final Application app;
    private final ServiceController<VPNModuleOpenVPNService> controller;
    /**
     * Rises by one for each delivered start, so each onStartCommand call gets a new id, beginning
     * at 1.
     */
    private int startId;

    private TunnelHost(Application app, ServiceController<VPNModuleOpenVPNService> controller) {
        this.app = app;
        this.controller = controller;
    }

    /** Also stands for the user having given the VPN consent, so VpnService.prepare answers null. */
    public static TunnelHost install() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null);
        // Runs before the service is created, so anything the new service registers in these lists
        // or with the broadcast manager is kept.
        newProcess();
        Intent bind = new Intent(app, VPNModuleOpenVPNService.class)
                .setAction(VPNModuleOpenVPNService.START_SERVICE);
        ServiceController<VPNModuleOpenVPNService> controller =
                Robolectric.buildService(VPNModuleOpenVPNService.class, bind).create();
        // Binds matching this intent receive the binder from the created service's onBind, so the
        // app's connection talks to this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, VPNModuleOpenVPNService.class), controller.get().onBind(bind));
        return new TunnelHost(app, controller);
    }

    /**
     * Each test stands for a new app process, but Robolectric keeps static fields from earlier
     * tests: what a connection left open there would still hear the engine and the revoke
     * broadcast. The process-wide registries start empty, as in a new process.
     */
    private static void newProcess() {
        try {
            // The three VpnStatus listener collections are found by field name and emptied in
            // place; a renamed field surfaces as an IllegalStateException.
            for (String listeners : new String[]{"stateListeners", "byteCountListeners", "logListeners"}) {
                Field field = VpnStatus.class.getDeclaredField(listeners);
                field.setAccessible(true);
                ((Collection<?>) field.get(null)).clear();
            }
            // Nulling the cached instance makes the next LocalBroadcastManager.getInstance build a
            // fresh manager with no receivers.
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public VPNModuleOpenVPNService service() {
        return controller.get();
    }

    /** Runs the main looper and the service's starts until the condition holds (10 s at most). */
    public boolean await(BooleanSupplier condition) throws InterruptedException {
        // Settles and checks once per 20 ms round. After 10 s it returns false rather than
        // failing, which leaves the assertion to the caller.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper and hands the VPN service the starts asked of it meanwhile. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Intents are collected first and delivered afterwards, so starts requested during
        // delivery stay queued for the next settle.
        List<Intent> started = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            started.add(intent);
        }
        // Starts aimed at other components are removed from the queue and never run.
        for (Intent intent : started) {
            if (intent.getComponent() != null
                    && VPNModuleOpenVPNService.class.getName().equals(intent.getComponent().getClassName())) {
                // The same controller is reused with each intent, so every start reaches the one
                // instance created in install.
                controller.withIntent(intent).startCommand(0, ++startId);
            }
        }
        // This second idle runs what the service posted to the main thread while it handled the
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
