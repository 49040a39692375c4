package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.notification.NotificationProvider;

/**
 * Builds the notification which tells the user that the vpn is disconnected because
 * the system revoked permission to run a VPN for our app.
 *
 * @param context             Context used to create the notification
 * @param notificationChannel Channel string id pass to create the notification
 */
public final class PermissionRevokedNotification implements NotificationProvider {
  private final int notificationId;
  private final String channelId;
  private final Context context;

  /**
   * The id is fixed at 9933, which differs from the status notification's 3399. Both can therefore
   * be shown at the same time, and one never replaces the other.
   */
  public PermissionRevokedNotification(Context context, final String notificationChannel) {
    this.context = context;
    this.channelId = notificationChannel;
    this.notificationId = 9933;
  }

  @Override
  public final int getNotificationId() {
    return this.notificationId;
  }

  @Override
  public final Notification getNotification() {
    // No content intent is set, so tapping does nothing. Because auto-cancel is off, the notice
    // also stays until the user swipes it away.
    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, this.channelId)
        .setAutoCancel(false)
        .setColor(Color.WHITE)
        .setSmallIcon(R.drawable.ic_notification_small)
        .setContentText(context.getText(R.string.notification_vpn_permission_revoked))
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification))
        .setShowWhen(true)
        .setOnlyAlertOnce(true);

    // CATEGORY_EVENT is only set from Lollipop on. Older versions post the notification without a
    // category.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      builder.setCategory(NotificationCompat.CATEGORY_EVENT);
    }

    return builder.build();
  }
}
