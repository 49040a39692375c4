/*
 * Pairs an Android Notification with its id and exposes both through the tunnel module's
 * NotificationData. The connect calls take two of these: one for the running tunnel and one for a
 * revoked VPN.
 */
package app.vpn.core.sdk.model;

import android.app.Notification;

import vpn.sdk.modules.tunnel.api.core.notification.model.NotificationData;

/**
 * A notification the tunnel shows, with its id.
 */
public final class VpnNotification implements NotificationData {
    private final Notification notification;
    private final int id;

    public VpnNotification(Notification notification, int id) {
        this.notification = notification;
        this.id = id;
    }

    @Override
    public Notification getNotification() {
        return notification;
    }

    @Override
    public int getId() {
        return id;
    }
}
