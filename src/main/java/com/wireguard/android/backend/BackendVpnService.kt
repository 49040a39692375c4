/*
 * Wraps the WireGuard Go backend's VPN service with logging and notifications held in the
 * companion object. Each protect call posts connectionNotification and starts the foreground with
 * it. onRevoke posts vpnRevokeNotification. Both are lateinit, so they must be assigned before
 * protect or onRevoke runs, or access throws.
 */
package com.wireguard.android.backend

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import app.sdk.logging.Logger
import app.sdk.vpn.module.api.service.foreground.notification.ServiceNotification

open class BackendVpnService : GoBackend.VpnService() {
    private val tag = "WireGuard/${BackendVpnService::class.java.simpleName}"

    companion object {
        lateinit var connectionNotification: ServiceNotification
        lateinit var vpnRevokeNotification: ServiceNotification
    }

    override fun onCreate() {
        Logger.instance.log(tag, "VPN Service (BackendVpnService) created")
        super.onCreate()
    }

    override fun onDestroy() {
        Logger.instance.log(
            tag,
            "VPN Service (BackendVpnService) destroyed"
        )
        // Passing true also removes the foreground notification.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onRevoke() {
        NotificationManagerCompat.from(this).notify(vpnRevokeNotification.notificationId(), vpnRevokeNotification.getNotification())
        super.onRevoke()
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Unbinding leaves the foreground state the same way onDestroy does.
        stopForeground(true)
        return super.onUnbind(intent)
    }

    /**
     * Runs for every protected socket, so the notification is posted and the foreground started
     * again with the same id each time.
     */
    override fun protect(socket: Int): Boolean {
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(connectionNotification.notificationId(), connectionNotification.getNotification())
        startForeground(connectionNotification.notificationId(), connectionNotification.getNotification())
        return super.protect(socket)
    }
}
