/*
 * Produces a VpnNotificationChannel by resolving a NotificationManager from its provider and
 * passing it to AppModule.notificationChannel. The manager is fetched again on each get(), through
 * the static provideNotificationHelper, which also does the null check.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.NotificationManager;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNotificationHelperFactory implements Factory<VpnNotificationChannel> {
    private final AppModule module;
    /**
     * Resolved only inside get() and never at construction, so the NotificationManager binding
     * need not be ready when this factory is created.
     */
    private final Provider<NotificationManager> notificationManager;

    public ProvideNotificationHelperFactory(AppModule module, Provider<NotificationManager> notificationManager) {
        this.module = module;
        this.notificationManager = notificationManager;
    }

    public static ProvideNotificationHelperFactory create(AppModule module, Provider<NotificationManager> provider) {
        return new ProvideNotificationHelperFactory(module, provider);
    }

    public static VpnNotificationChannel provideNotificationHelper(AppModule instance, NotificationManager notificationManager) {
        VpnNotificationChannel vpnNotificationChannel = instance.notificationChannel(notificationManager);
        // A null from the module raises a NullPointerException with this message.
        Preconditions.checkNotNull(vpnNotificationChannel, "Cannot return null from a non-@Nullable @Provides method");
        return vpnNotificationChannel;
    }

    @Override
    public VpnNotificationChannel get() {
        return provideNotificationHelper(this.module, this.notificationManager.get());
    }
}
