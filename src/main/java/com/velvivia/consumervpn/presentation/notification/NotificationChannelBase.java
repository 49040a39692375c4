package com.velvivia.consumervpn.presentation.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Base class for notification channels. Notification Channel won't set sound/highlight/vibration in here
 *
 * @param notificationManager The notification manager system service
 */
public abstract class NotificationChannelBase {

  /**
   * Manager for creating notification channels
   */
  private final NotificationManager notificationManager;

  /**
   * Holds the manager so subclasses only have to supply the channel id and name.
   */
  public NotificationChannelBase(final NotificationManager notificationManager) {
    this.notificationManager = notificationManager;
  }

  /**
   * Channel id, a string to uniquely identify this channel
   */
  public abstract String getChannelId();

  /**
   * User visible notification channel name
   */
  public abstract String getChannelName();

  /**
   * Create a notification channel corresponding to [getChannelName]
   */
  @TargetApi(Build.VERSION_CODES.O)
  public final void createChannel() {
    // LOW importance posts without sound. If a channel with this id already exists, the system
    // keeps the user's settings and does not apply this importance again.
    final int importance = NotificationManager.IMPORTANCE_LOW;
    final NotificationChannel channel =
        new NotificationChannel(this.getChannelId(), this.getChannelName(), importance);
    // Keeps the launcher badge off for everything posted on this channel.
    channel.setShowBadge(false);
    this.notificationManager.createNotificationChannel(channel);
  }
}
