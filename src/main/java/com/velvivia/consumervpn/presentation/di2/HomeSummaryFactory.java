/*
 * Supplies HomeSummaryPresenter instances by resolving five providers and handing the results,
 * with the held PurchaseModule, to its homeSummary method. Building the factory through create
 * stores the providers without calling them, and resolution happens only inside get(), once per
 * call. provideHomeSummary is the shared static path that performs the module call and the null
 * check, and get() is a thin wrapper over it.
 */
package com.velvivia.consumervpn.presentation.di2;

import app.billing.gateway.BillingGateway;
import app.servers.ServersService;
import app.servers.settings.ServerSettingsRepository;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.events.Event.Empty;
import com.velvivia.consumervpn.presentation.features.home.summary.HomeSummaryPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSummaryFactory implements Factory<HomeSummaryPresenter> {
    private final PurchaseModule module;
    private final Provider<ServersService> analytics;
    private final Provider<ServerSettingsRepository> repository;
    private final Provider<BillingGateway> devices;
    private final Provider<EventStore<Empty>> resources;
    private final Provider<SchedulerProvider> navigator;

    /**
     * The parameter order matches provideHomeSummary and the module's homeSummary call, so each
     * provider's value reaches the same position it was given here; create passes its arguments
     * through in this same order.
     */
    public HomeSummaryFactory(
            PurchaseModule module,
            Provider<ServersService> analytics,
            Provider<ServerSettingsRepository> repository,
            Provider<BillingGateway> devices,
            Provider<EventStore<Empty>> resources,
            Provider<SchedulerProvider> navigator) {
        this.module = module;
        this.analytics = analytics;
        this.repository = repository;
        this.devices = devices;
        this.resources = resources;
        this.navigator = navigator;
    }

    public static HomeSummaryFactory create(PurchaseModule module,
                                            Provider<ServersService> provider,
                                            Provider<ServerSettingsRepository> provider1,
                                            Provider<BillingGateway> provider2,
                                            Provider<EventStore<Empty>> provider3,
                                            Provider<SchedulerProvider> provider4) {
        return new HomeSummaryFactory(module, provider, provider1, provider2, provider3, provider4);
    }

    public static HomeSummaryPresenter provideHomeSummary(
            PurchaseModule instance,
            ServersService analytics,
            ServerSettingsRepository repository,
            BillingGateway devices,
            EventStore<Empty> resources,
            SchedulerProvider navigator
    ) {
        // Whatever the module returns is passed through unchanged apart from the null check, and
        // this factory keeps no reference to the result.
        HomeSummaryPresenter homeSummaryPresenter = instance.homeSummary(analytics, repository, devices, resources, navigator);
        // A null presenter becomes a NullPointerException with this message.
        Preconditions.checkNotNull(homeSummaryPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return homeSummaryPresenter;
    }

    @Override
    public HomeSummaryPresenter get() {
        // Arguments resolve left to right, analytics first and navigator last. A provider that
        // throws stops resolution of the ones after it, and the module method never runs.
        return provideHomeSummary(
                this.module,
                this.analytics.get(),
                this.repository.get(),
                this.devices.get(),
                this.resources.get(),
                this.navigator.get()
        );
    }
}
