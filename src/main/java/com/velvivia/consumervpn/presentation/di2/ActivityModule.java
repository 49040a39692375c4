/*
 * Provides bindings tied to one activity. The module holds the activity it was built with and
 * hands it out as a plain Activity, and the navigator and purchaser are made from it.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velvivia.consumervpn.presentation.common.billing.GooglePurchaser;
import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.navigation.ActivityNavigator;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.Module;
import dagger.Provides;

/**
 * Binds what works on one activity: the activity itself, its navigator and its purchaser.
 */
@Module
public final class ActivityModule {

    /**
     * Every binding here points at this activity, so the module must not be kept past that
     * activity's life.
     */
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final Activity provideActivity() {
        return activity;
    }

    @Provides
    public final FeatureNavigator provideFeatureNavigator(Activity activity) {
        return new ActivityNavigator(activity);
    }

    @Provides
    public final Purchaser providePurchaser(Activity activity) {
        return new GooglePurchaser(activity);
    }
}
