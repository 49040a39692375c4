/*
 * Pairs a notification with the id it is posted or updated under.
 */
package vpn.sdk.modules.tunnel.api.core.notification.model;

import android.app.Notification;

/**
 * A notification with the id it is posted under.
 */
public interface NotificationData {

    int getId();

    Notification getNotification();
}
