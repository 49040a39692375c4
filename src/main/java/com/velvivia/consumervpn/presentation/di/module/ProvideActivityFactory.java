/*
 * Hands out the Activity held by an ActivityModule. Both get() and direct callers go through the
 * static provideActivity, so they share one null check.
 */
package com.velvivia.consumervpn.presentation.di.module;

import android.app.Activity;

import com.velvivia.consumervpn.presentation.di2.ActivityModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the injected activity from ActivityModule.provideActivity; each get() asks the module again.
 */
public final class ProvideActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ProvideActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static ProvideActivityFactory create(ActivityModule module) {
        return new ProvideActivityFactory(module);
    }

    public static Activity provideActivity(ActivityModule instance) {
        // The module call takes no arguments, so each get() reflects whatever provideActivity
        // returns at that moment. A null result raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Activity get() {
        return provideActivity(module);
    }
}
