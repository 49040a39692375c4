/*
 * Loads the server list and the saved selection together and delivers both to the view, or
 * delivers an error. start fetches only when the cache is empty, refresh always fetches, and both
 * end in showServers. selectLocation saves the choice before posting to the event bus that
 * DashboardPresenterImpl listens on.
 */
package com.velvivia.consumervpn.presentation.features.home.summary;

import app.billing.gateway.BillingGateway;
import app.model.ServerLocation;
import app.servers.ServersService;
import app.servers.settings.ServerSettingsRepository;

import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import timber.log.Timber;

/**
 * Lists the server locations with the selected one; the gateway it is built with is not needed for
 * that. Choosing a location saves it as the next
 * connection's request and posts an event, so the dashboard shows the new choice.
 */
public final class HomeSummaryPresenterImpl implements HomeSummaryPresenter {
    private final ServersService serversService;
    private final ServerSettingsRepository settingsRepository;
    private final EventStore<Event.Empty> connectionEventBus;
    private final SchedulerProvider schedulerProvider;
    /**
     * Holds every subscription; detachView clears it so no result arrives after the view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HomeSummaryView view;

    public HomeSummaryPresenterImpl(ServersService serversService, ServerSettingsRepository settingsRepository,
                                    BillingGateway billingGateway, EventStore<Event.Empty> connectionEventBus,
                                    SchedulerProvider schedulerProvider) {
        this.serversService = serversService;
        this.settingsRepository = settingsRepository;
        this.connectionEventBus = connectionEventBus;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void setView(HomeSummaryView view) {
        this.view = view;
    }

    @Override
    public HomeSummaryView getView() {
        return view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        setView(null);
    }

    @Override
    public void start() {
        // Home fetches the list as it opens; a tab opened before that fetch has filled the cache
        // fetches the list itself.
        showServers(serversService.observeServers().isEmpty()
                .flatMapCompletable(empty -> empty ? serversService.fetchServers() : Completable.complete()));
    }

    @Override
    public void refresh() {
        // Always fetches again, even when a list is already cached.
        showServers(serversService.fetchServers());
    }

    private void showServers(Completable before) {
        // The fetch must finish before the zip runs, so the list read is the fresh one. If the
        // fetch fails, the zip never runs and the error branch takes over. An empty cache becomes
        // an empty list rather than an error.
        disposables.add(before
                .andThen(Single.zip(
                        serversService.observeServers().toSingle(Collections.<ServerLocation>emptyList()),
                        settingsRepository.observeRequestSettings(),
                        (locations, mode) -> new Pair<>(locations, mode.getLocation())))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(result -> {
                    if (view != null) {
                        // First is the location list, second the saved selection, which marks the
                        // selected row.
                        view.showServers(result.getFirst(), result.getSecond());
                    }
                }, error -> {
                    Timber.e(error, "Error loading the server list");
                    if (view != null) {
                        view.showServersError();
                    }
                }));
    }

    @Override
    public void selectLocation(ServerLocation location) {
        // A failed save is only logged; the view stays on the list.
        disposables.add(settingsRepository.selectServer(location)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                    // Posted only after the save succeeds, so the dashboard's refresh reads the
                    // new location.
                    connectionEventBus.post(Event.Empty.INSTANCE);
                    if (view != null) {
                        // The view navigates away here, so it does so only once the choice is
                        // stored.
                        view.showLocationSelected();
                    }
                }, error -> Timber.e(error, "Error saving the selected location")));
    }
}
