/*
 * Builds a HomePresenter for Dagger by pulling one value from each of eight providers and passing
 * them, with the stored PurchaseModule, to its homePresenter method. The constructor and create
 * only capture the module and providers, and no provider is asked for a value until get() runs.
 * get() forwards to the static provideHomePresenter, which code that already holds the eight
 * dependencies can also call directly. A null result from the module is rejected there, so a
 * caller of get() receives either a presenter or a NullPointerException.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.auth.AuthService;
import app.billing.purchase2.PurchaseService;
import app.servers.ServersService;
import app.session.SessionService;
import app.servers.settings.ServerSettingsRepository;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.events.Event.Empty;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    /**
     * Module whose homePresenter method does the actual construction; it is held for the factory's
     * whole life and reused on every get().
     */
    private final PurchaseModule module;
    private final Provider<SchedulerProvider> navigator;
    private final Provider<AuthService> repository;
    private final Provider<SessionService> cache;
    private final Provider<ServersService> analytics;
    private final Provider<ServerSettingsRepository> devices;
    private final Provider<EventStore<Empty>> resources;
    private final Provider<PurchaseService> settings;
    private final Provider<BooleanListener> preferences;

    /**
     * Arguments are matched by position. Provider is invariant in its type argument and the nine
     * parameter types differ, so passing two providers in swapped positions fails to compile
     * rather than wiring the wrong service.
     */
    public HomePresenterFactory(
            PurchaseModule module,
            Provider<SchedulerProvider> navigator,
            Provider<AuthService> repository,
            Provider<SessionService> cache,
            Provider<ServersService> analytics,
            Provider<ServerSettingsRepository> devices,
            Provider<EventStore<Empty>> resources,
            Provider<PurchaseService> settings,
            Provider<BooleanListener> preferences
    ) {
        this.module = module;
        this.navigator = navigator;
        this.repository = repository;
        this.cache = cache;
        this.analytics = analytics;
        this.devices = devices;
        this.resources = resources;
        this.settings = settings;
        this.preferences = preferences;
    }

    public static HomePresenter provideHomePresenter(
            PurchaseModule instance,
            SchedulerProvider navigator,
            AuthService repository,
            SessionService cache,
            ServersService analytics,
            ServerSettingsRepository devices,
            EventStore<Empty> resources,
            PurchaseService settings,
            BooleanListener preferences
    ) {
        // The module decides whether this is a fresh or a shared presenter; this factory adds no
        // caching of its own.
        HomePresenter homePresenter = instance.homePresenter(navigator, repository, cache, analytics, devices, resources, settings, preferences);
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module returns null, so a broken binding fails here rather than later inside the caller.
        Preconditions.checkNotNull(homePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return homePresenter;
    }

    public static HomePresenterFactory create(PurchaseModule module,
                                              Provider<SchedulerProvider> provider,
                                              Provider<AuthService> provider1,
                                              Provider<SessionService> provider4,
                                              Provider<ServersService> provider2,
                                              Provider<ServerSettingsRepository> provider3,
                                              Provider<EventStore<Empty>> provider5,
                                              Provider<PurchaseService> provider6,
                                              Provider<BooleanListener> provider7) {
        return new HomePresenterFactory(module, provider, provider1, provider4, provider2, provider3, provider5, provider6, provider7);
    }

    @Override
    public HomePresenter get() {
        // Java evaluates arguments left to right, so navigator.get() runs first and
        // preferences.get() last. If any provider throws, the later providers and the module
        // method are not called. Each call to get() asks every provider again.
        return provideHomePresenter(
                this.module,
                this.navigator.get(),
                this.repository.get(),
                this.cache.get(),
                this.analytics.get(),
                this.devices.get(),
                this.resources.get(),
                this.settings.get(),
                this.preferences.get()
        );
    }
}
