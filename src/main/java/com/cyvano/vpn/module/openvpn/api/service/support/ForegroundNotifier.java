/*
 * Lets a service hand startForeground to an implementation that can be swapped for another.
 */
package com.cyvano.vpn.module.openvpn.api.service.support;

import android.app.Notification;
import android.app.Service;

/**
 * Puts a service in the foreground with the given notification.
 */
public interface ForegroundNotifier {

    void startForeground(int id, Notification notification, Service service);
}
