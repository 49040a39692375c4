/*
 * Builds a DashboardPresenter on demand. It pulls a billing gateway, a scheduler provider, a
 * server settings repository and a connection event store from their providers and passes them to
 * PurchaseModule.dashboard. The instance method get() resolves the four dependencies and forwards
 * them to the static provideHomeFragmentPresenter, which callers that already hold the objects can
 * also use. No presenter is kept here, so each get() returns whatever the module builds for that
 * call.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.billing.gateway.BillingGateway;
import app.servers.settings.ServerSettingsRepository;
import com.velvivia.consumervpn.presentation.di2.PurchaseModule;
import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the dashboard presenter from PurchaseModule.dashboard; each get() asks the module again.
 */
public final class HomeFragmentPresenterFactory implements Factory<DashboardPresenter> {
    /**
     * Module that does the actual construction. It is shared by every get() call and is never
     * replaced.
     */
    private final PurchaseModule module;
    /**
     * Every get() queries each provider again, so the providers' own scoping decides whether the
     * presenter gets shared or fresh dependencies.
     */
    private final Provider<BillingGateway> billingGatewayProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ServerSettingsRepository> settingsRepositoryProvider;
    private final Provider<EventStore<Event.Empty>> connectionEventBusProvider;

    /**
     * Only stores references and checks none of them. A null module or provider fails with a
     * NullPointerException on the first get().
     */
    public HomeFragmentPresenterFactory(PurchaseModule module, Provider<BillingGateway> billingGatewayProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ServerSettingsRepository> settingsRepositoryProvider, Provider<EventStore<Event.Empty>> connectionEventBusProvider) {
        this.module = module;
        this.billingGatewayProvider = billingGatewayProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.connectionEventBusProvider = connectionEventBusProvider;
    }

    public static HomeFragmentPresenterFactory create(PurchaseModule module, Provider<BillingGateway> billingGatewayProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ServerSettingsRepository> settingsRepositoryProvider, Provider<EventStore<Event.Empty>> connectionEventBusProvider) {
        return new HomeFragmentPresenterFactory(module, billingGatewayProvider, schedulerProviderProvider, settingsRepositoryProvider, connectionEventBusProvider);
    }

    public static DashboardPresenter provideHomeFragmentPresenter(PurchaseModule instance, BillingGateway billingGateway, SchedulerProvider schedulerProvider, ServerSettingsRepository settingsRepository, EventStore<Event.Empty> connectionEventBus) {
        // Only the module's result is checked. Null arguments reach dashboard unchanged, but a
        // null presenter makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.dashboard(billingGateway, schedulerProvider, settingsRepository, connectionEventBus),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DashboardPresenter get() {
        // Java evaluates arguments left to right, so the billing gateway is resolved first and the
        // event store last. If one provider throws, the later providers and the module are never
        // called.
        return provideHomeFragmentPresenter(module, billingGatewayProvider.get(), schedulerProviderProvider.get(), settingsRepositoryProvider.get(), connectionEventBusProvider.get());
    }
}
