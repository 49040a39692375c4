/*
 * Creates a FeatureNavigator for an Activity. The activity is resolved through its provider and
 * passed to ActivityModule.provideFeatureNavigator. get() performs that resolution, while the
 * static method accepts an activity directly from callers that already have one.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.app.Activity;

import com.velvivia.consumervpn.presentation.di2.ActivityModule;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the activity's navigator from ActivityModule.provideFeatureNavigator; each get() asks the module again.
 */
public final class ProvideFeatureNavigatorFactory implements Factory<FeatureNavigator> {
    private final ActivityModule module;
    /**
     * Queried on every get(), so each navigator is built with whatever Activity this provider
     * returns at that time.
     */
    private final Provider<Activity> activityProvider;

    public ProvideFeatureNavigatorFactory(ActivityModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ProvideFeatureNavigatorFactory create(ActivityModule module, Provider<Activity> activityProvider) {
        return new ProvideFeatureNavigatorFactory(module, activityProvider);
    }

    public static FeatureNavigator provideFeatureNavigator(ActivityModule instance, Activity activity) {
        // The activity is passed unchecked. Only a null navigator from the module triggers a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFeatureNavigator(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeatureNavigator get() {
        return provideFeatureNavigator(module, activityProvider.get());
    }
}
