/*
 * Everything runs from the constructor. It subscribes to the connection stream, drops repeated
 * statuses, maps each status to a list of notification providers, and posts or cancels on the UI
 * scheduler. switchMap drops an unfinished server lookup when a newer status arrives, so a late
 * connected result can't overwrite a later state. The only mutable state is shownId, which only
 * show touches.
 */
package com.velvivia.consumervpn.presentation;

import timber.log.Timber;
import android.app.NotificationManager;
import android.os.Build;

import app.billing.gateway.BillingGateway;
import app.model.ConnectionStatus;
import app.model.Server;

import com.velvivia.consumervpn.presentation.notification.NotificationProvider;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the VPN status notification in step with the connection: "connecting" while it connects,
 * the connected location once it is up, and none once it is down. The notification channel is
 * created first, before anything is posted on it.
 */
public final class VpnNotificationController {
    /**
     * Used only for observeConnection and getServer.
     */
    private final BillingGateway connectionSource;
    /**
     * Supplies the UI scheduler that show runs on.
     */
    private final SchedulerProvider schedulerProvider;
    private final NotificationManager notificationManager;
    private final VpnNotificationChannel channel;
    private final VpnNotificationFactory notificationFactory;

    /** Id of the status notification last posted, -1 when none is shown. */
    private int shownId = -1;

    public VpnNotificationController(BillingGateway connectionSource,
                                     SchedulerProvider schedulerProvider,
                                     NotificationManager notificationManager,
                                     VpnNotificationChannel channel,
                                     VpnNotificationFactory notificationFactory) {
        this.connectionSource = connectionSource;
        this.schedulerProvider = schedulerProvider;
        this.notificationManager = notificationManager;
        this.channel = channel;
        this.notificationFactory = notificationFactory;

        // Notification channels exist only from API 26, so the channel is created on those
        // versions before anything is subscribed or posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.createChannel();
        }
        // distinctUntilChanged stops a repeated CONNECTED from fetching the server and posting
        // again. The subscription is never disposed, so it follows the stream for as long as the
        // stream emits.
        connectionSource.observeConnection()
                .distinctUntilChanged()
                .switchMap(this::notificationFor)
                .observeOn(schedulerProvider.ui())
                .subscribe(this::show, error -> Timber.e(error, "Error while following the VPN connection"));
    }

    /**
     * The notification for a status; an empty provider list clears the status notification.
     */
    private Observable<List<NotificationProvider>> notificationFor(ConnectionStatus status) {
        // Every status other than CONNECTING and CONNECTED maps to an empty list, which show turns
        // into a cancel.
        switch (status) {
            case CONNECTING:
                return Observable.just(Collections.singletonList(notificationFactory.createConnectingNotification()));
            case CONNECTED:
                // If the lookup fails, the connected notification is still shown, with a null
                // location.
                return connectionSource.getServer()
                        .map(this::connectedNotification)
                        .toObservable()
                        .onErrorResumeNext((Throwable error) -> {
                            Timber.e(error, "Connected server unknown");
                            return Observable.just(Collections.singletonList(
                                    notificationFactory.createConnectedNotification(null)));
                        });
            default:
                return Observable.just(Collections.<NotificationProvider>emptyList());
        }
    }

    private List<NotificationProvider> connectedNotification(Server server) {
        return Collections.singletonList(notificationFactory.createConnectedNotification(server.getLocation()));
    }

    private void show(List<NotificationProvider> providers) {
        // An empty list cancels the id that was last posted. Repeated empty lists do nothing,
        // because shownId is reset to -1.
        if (providers.isEmpty()) {
            if (shownId != -1) {
                notificationManager.cancel(shownId);
                shownId = -1;
            }
            return;
        }
        // Only the first provider is used; every list built here holds at most one.
        NotificationProvider provider = providers.get(0);
        notificationManager.notify(provider.getNotificationId(), provider.getNotification());
        shownId = provider.getNotificationId();
    }
}
