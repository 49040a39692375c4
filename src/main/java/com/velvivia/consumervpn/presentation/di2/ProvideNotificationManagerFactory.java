/*
 * Returns the NotificationManager that AppModule.notificationManager() hands back, wrapped as a
 * Dagger Factory with no further inputs.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.NotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNotificationManagerFactory implements Factory<NotificationManager> {
    private final AppModule module;

    public ProvideNotificationManagerFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideNotificationManagerFactory create(AppModule module) {
        return new ProvideNotificationManagerFactory(module);
    }

    public static NotificationManager provideNotificationManager(AppModule instance) {
        NotificationManager notificationManager = instance.notificationManager();
        // A null manager fails here with a NullPointerException instead of surfacing later in the
        // code that uses it.
        Preconditions.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(this.module);
    }
}
