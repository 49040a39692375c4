/*
 * Builds the VPN status notification. Tapping the notification opens HomeActivity, and its action
 * button sends a disconnect broadcast to VpnReceiver. The constructor only stores values, and each
 * getNotification call builds both PendingIntents and the Notification again.
 */
package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fastervpn.R;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.notification.NotificationProvider;

import java.util.Date;

/**
 * Builds the VPN status notification shown to the user
 *
 * @property context Context used to create the notification
 * @property channelId Channel id string used to create the notification
 * @property showTimestamp Show the created timestamp
 * @property title Title of the notification
 */
public final class VpnStatusNotification implements NotificationProvider {
  private final int notificationId;
  private final String channelId;
  private final boolean showTimestamp;
  private final boolean recommendation;
  private final String title;
  private final Context context;

  public VpnStatusNotification(
      final Context context,
      final String notificationChannel,
      final String title,
      boolean showTimestamp,
      boolean recommendation) {

    this.context = context;
    this.channelId = notificationChannel;
    this.title = title;
    this.showTimestamp = showTimestamp;
    this.recommendation = recommendation;
    // The id is fixed, and the factory builds both the connected and the connecting notification
    // from this class. Posting one with this id therefore replaces the other rather than adding a
    // second entry.
    this.notificationId = 3399;
  }

  private final PendingIntent createDisconnectIntent() {
    final Intent disconnectIntent = new Intent(this.context, VpnReceiver.class);
    disconnectIntent.setAction("com.velvivia.consumervpn.presentation.ACTION_DISCONNECT");
    // Request code 0 and FLAG_UPDATE_CURRENT let repeated builds update one matching PendingIntent
    // rather than create many. FLAG_IMMUTABLE stops other apps from changing the intent. It is a
    // broadcast, so it does not collide with the activity PendingIntent that also uses code 0.
    return PendingIntent.getBroadcast(this.context, 0, disconnectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  private final PendingIntent createContentIntent() {
    // this is sent when the user clicks on the notification message
    // it should go to HomeActivity
    final Intent launchHomeScreenIntent = new Intent(this.context, HomeActivity.class);
    // The action and category match the launcher's own entry point, so a tap behaves like opening
    // the app from the launcher.
    launchHomeScreenIntent.setAction(Intent.ACTION_MAIN);
    launchHomeScreenIntent.addCategory(Intent.CATEGORY_LAUNCHER);

    return PendingIntent.getActivity(this.context, 0, launchHomeScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  @Override
  public final int getNotificationId() {
    return this.notificationId;
  }

  @Override
  public final Notification getNotification() {
    final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
        .setOngoing(false)
        .setAutoCancel(true)
        .setColor(Color.WHITE)
        .setSmallIcon(R.drawable.ic_notification_small)
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification))
        .setContentIntent(createContentIntent())
        .setUsesChronometer(true)
        .setShowWhen(false)
        .setOnlyAlertOnce(true)
        .addAction(0, context.getString(R.string.notification_vpn_action_disconnect), createDisconnectIntent())
        .setContentTitle(this.title)
        .setLocalOnly(true)
        .setWhen(this.showTimestamp ? new Date().getTime() : 0L);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The category is set only on API 26 and above: RECOMMENDATION when the settings helper
      // asked for it, SERVICE otherwise. Older versions get no category.
      builder.setCategory(this.recommendation ? NotificationCompat.CATEGORY_RECOMMENDATION : NotificationCompat.CATEGORY_SERVICE);

    }

    return builder.build();
  }
}
