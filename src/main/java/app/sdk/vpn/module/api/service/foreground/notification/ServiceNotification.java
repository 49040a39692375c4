/*
 * Pairs a built Notification with its id; posting again under the same id replaces the one already
 * shown.
 */
package app.sdk.vpn.module.api.service.foreground.notification;

import android.app.Notification;

/**
 * A notification a VPN service shows, with the id it is posted under.
 */
public interface ServiceNotification {

    int notificationId();

    Notification getNotification();
}
