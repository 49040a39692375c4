package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.NotificationManager;

import com.velvivia.consumervpn.presentation.notification.NotificationChannelBase;

/**
 * ServiceNotificationChannel which corresponding to the [VpnStatusNotification]
 *
 * @param title The user visible name of this notification channel
 */
public final class VpnNotificationChannel extends NotificationChannelBase {
  private final String channelId;
  private final String title;

  public VpnNotificationChannel(String title, NotificationManager notificationManager) {
    super(notificationManager);
    // The id is the same for every instance, so all VPN notifications share one system channel.
    // Changing this string creates a new channel and leaves the old one behind.
    channelId = "VpnNotificationChannel";
    // Only the user-visible name comes from the caller.
    this.title = title;
  }

  @Override
  public String getChannelId() {
    return this.channelId;
  }

  @Override
  public String getChannelName() {
    return this.title;
  }
}
