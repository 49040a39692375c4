/*
 * Supplies SplashPresenter instances by resolving three providers and passing their values, with
 * the held PurchaseModule, to splashPresenter. The providers are stored at construction and are
 * asked for values only when get() runs, once each per call. The static provideSplashPresenter
 * does the module call and the null check.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.auth.AuthService;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final PurchaseModule module;
    private final Provider<SchedulerProvider> navigator;
    private final Provider<AuthService> analytics;
    private final Provider<BooleanListener> preferences;


    public SplashPresenterFactory(
            PurchaseModule module,
            Provider<SchedulerProvider> navigator,
            Provider<AuthService> analytics,
            Provider<BooleanListener> preferences) {
        this.module = module;
        this.navigator = navigator;
        this.analytics = analytics;
        this.preferences = preferences;
    }

    /**
     * Arguments reach the constructor in parameter order, so provider1 becomes navigator, provider
     * becomes analytics and provider2 becomes preferences.
     */
    public static SplashPresenterFactory create(PurchaseModule module,
                                                Provider<SchedulerProvider> provider1,
                                                Provider<AuthService> provider,
                                                Provider<BooleanListener> provider2) {
        return new SplashPresenterFactory(module, provider1, provider, provider2);

    }

    public static SplashPresenter provideSplashPresenter(
            PurchaseModule instance,
            SchedulerProvider navigator,
            AuthService analytics,
            BooleanListener preferences
    ) {
        SplashPresenter splashPresenter = instance.splashPresenter(navigator, analytics, preferences);
        // A null from splashPresenter becomes a NullPointerException with this message.
        Preconditions.checkNotNull(splashPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return splashPresenter;
    }

    @Override
    public SplashPresenter get() {
        // Values resolve navigator first, then analytics, then preferences; a provider that throws
        // stops the rest and the module call.
        return provideSplashPresenter(
                this.module,
                this.navigator.get(),
                this.analytics.get(),
                this.preferences.get()
        );
    }
}
