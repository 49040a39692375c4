/*
 * Posts the notification through the notification manager, then puts the service into the
 * foreground under the same id.
 */
package com.cyvano.vpn.module.openvpn.api.service.support

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context

class DefaultForegroundNotifier : ForegroundNotifier {
    override fun startForeground(id: Int, notification: Notification, service: Service) {
        val mNotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posted before startForeground, under the same id as the foreground call.
        mNotificationManager.notify(id, notification)
        service.startForeground(id, notification)
    }
}
