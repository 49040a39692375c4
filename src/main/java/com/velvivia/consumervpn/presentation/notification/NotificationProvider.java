package com.velvivia.consumervpn.presentation.notification;

import android.app.Notification;

/**
 * Pairs a notification with the id it is posted under. Reusing an id replaces the earlier
 * notification.
 */
public interface NotificationProvider {

  /**
   * Get the notification ID.
   */
  int getNotificationId();

  /**
   * Creates the notification.
   */
  Notification getNotification();
}
