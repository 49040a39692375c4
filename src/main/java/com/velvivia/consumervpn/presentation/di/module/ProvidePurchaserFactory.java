/*
 * Creates a Purchaser bound to an Activity. The activity is resolved from its provider and handed
 * to ActivityModule.providePurchaser. get() does this on each call, and the static method serves
 * callers that already hold an activity.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.app.Activity;

import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.di2.ActivityModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the activity's purchaser from ActivityModule.providePurchaser; each get() asks the module again.
 */
public final class ProvidePurchaserFactory implements Factory<Purchaser> {
    private final ActivityModule module;
    /**
     * Queried on every get(), so each Purchaser is built with whatever Activity this provider
     * returns at that moment.
     */
    private final Provider<Activity> activityProvider;

    public ProvidePurchaserFactory(ActivityModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ProvidePurchaserFactory create(ActivityModule module, Provider<Activity> activityProvider) {
        return new ProvidePurchaserFactory(module, activityProvider);
    }

    public static Purchaser providePurchaser(ActivityModule instance, Activity activity) {
        // The activity passes through unchecked. A null Purchaser from the module triggers a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePurchaser(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Purchaser get() {
        return providePurchaser(module, activityProvider.get());
    }
}
