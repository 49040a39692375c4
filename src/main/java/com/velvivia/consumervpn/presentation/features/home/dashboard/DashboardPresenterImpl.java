/*
 * Drives the dashboard screen from RxJava streams. start subscribes to live connection updates and
 * to the location-changed bus, then calls refresh, which reads the saved location and the current
 * status once. Every status, whether streamed or read once, goes through showStatus, which may
 * start further lookups of the server and the public IP. All work runs on the io scheduler and
 * delivers on the ui scheduler. Every subscription sits in one container that detachView and
 * onPause empty.
 */
package com.velvivia.consumervpn.presentation.features.home.dashboard;

import app.billing.gateway.BillingGateway;
import app.error.AppException;
import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;
import app.model.ConnectionStatus;
import app.model.IpGeoLocationInfo;
import app.model.Server;
import app.model.ServerLocation;
import app.servers.settings.ServerSettingsRepository;

import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

/**
 * Presenter of the connect tab. It follows the connection state, shows the selected location, the
 * connected server and the public IP, and starts or ends the connection through the gateway. An
 * event from the server list (a new location chosen) refreshes what it shows.
 */
public final class DashboardPresenterImpl implements DashboardPresenter {
    private final BillingGateway billingGateway;
    private final SchedulerProvider schedulerProvider;
    private final ServerSettingsRepository settingsRepository;
    private final EventStore<Event.Empty> connectionEventBus;
    /**
     * clear() disposes what it holds but leaves the container usable, so later refreshes can still
     * add subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until setView and again after detachView; every callback checks it before touching the
     * screen.
     */
    private DashboardView view;

    public DashboardPresenterImpl(BillingGateway billingGateway, SchedulerProvider schedulerProvider,
                                  ServerSettingsRepository settingsRepository,
                                  EventStore<Event.Empty> connectionEventBus) {
        this.billingGateway = billingGateway;
        this.schedulerProvider = schedulerProvider;
        this.settingsRepository = settingsRepository;
        this.connectionEventBus = connectionEventBus;
    }

    @Override
    public void setView(DashboardView view) {
        this.view = view;
    }

    @Override
    public DashboardView getView() {
        return view;
    }

    @Override
    public void detachView() {
        // Disposing first stops pending results before the view reference goes away.
        disposables.clear();
        setView(null);
    }

    @Override
    public void start() {
        disposables.add(billingGateway.observeConnection()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showStatus, error -> Timber.e(error, "Error observing the connection")));
        // A post from the server list, made after a new location is saved, re-reads what the
        // screen shows.
        disposables.add(connectionEventBus.observe()
                .observeOn(schedulerProvider.ui())
                .subscribe(event -> refresh()));
        // Fills the screen at once instead of waiting for the first streamed status.
        refresh();
    }

    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void onPause() {
        // Ends every subscription, including the two made in start; onResume only calls refresh,
        // so those two stay ended until start runs again.
        disposables.clear();
    }

    @Override
    public void refresh() {
        // Each call adds two more subscriptions; they leave the container only when it is cleared.
        disposables.add(settingsRepository.observeRequestSettings()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(mode -> {
                    if (view != null) {
                        // locationName can return null, so showCountry may receive null.
                        view.showCountry(locationName(mode.getLocation()));
                    }
                }, error -> Timber.e(error, "Error reading the selected location")));
        // This one-shot read shares showStatus with the live stream, so both paint the screen the
        // same way.
        disposables.add(billingGateway.getConnectionStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showStatus, error -> Timber.e(error, "Error reading the connection state")));
    }

    @Override
    public void connect() {
        if (view != null) {
            view.hideError();
            // The progress shown here is hidden by any status other than CONNECTING, or by the
            // error path in run.
            view.showProgress();
        }
        run(billingGateway.startConnection(), "Error connecting");
    }

    @Override
    public void disconnect() {
        // Unlike connect, no progress is shown while disconnecting.
        if (view != null) {
            view.hideError();
        }
        run(billingGateway.endConnection(), "Error disconnecting");
    }

    /**
     * Success needs no handler because status reaches the screen only through showStatus; failure
     * hides the progress connect showed and re-reads the state.
     */
    private void run(Completable action, String errorMessage) {
        disposables.add(action
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                }, error -> {
                    Timber.e(error, errorMessage);
                    if (view != null) {
                        view.hideProgress();
                        // An AppException with a message shows that text; any other error, or an
                        // AppException whose message is null, shows the generic error.
                        if (error instanceof AppException && error.getMessage() != null) {
                            view.showMessage(error.getMessage());
                        } else {
                            view.showError();
                        }
                        // Re-reads location and status so the screen matches the gateway after the
                        // failed call; skipped when no view is attached.
                        refresh();
                    }
                }));
    }

    private void showStatus(ConnectionStatus status) {
        if (view == null) {
            return;
        }
        // CONNECTING only adds progress; every other branch hides it first, and default catches
        // any constant not listed.
        switch (status) {
            case CONNECTING:
                view.showProgress();
                return;
            case CONNECTED:
                view.hideProgress();
                view.showConnected();
                // Only the connected state looks up the server; both connected and disconnected
                // refresh the public IP details.
                showServer();
                showIpDetails();
                return;
            case DISCONNECTED:
                view.hideProgress();
                view.showDisconnected();
                showIpDetails();
                return;
            case ERROR:
                view.hideProgress();
                view.showNoConnection();
                return;
            default:
                view.hideProgress();
                view.showUnknown();
        }
    }

    /**
     * Fetches the gateway's server and hands it to the overload below, which paints it.
     */
    private void showServer() {
        disposables.add(billingGateway.getServer()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showServer, error -> Timber.e(error, "Error reading the server")));
    }

    private void showServer(Server server) {
        if (view == null) {
            return;
        }
        ServerLocation location = server.getLocation();
        // A city location shows city and country, and a country-only one shows an empty city. Any
        // other location type leaves the location text as it was.
        if (location instanceof CityAndCountryServerLocation) {
            CityAndCountryServerLocation city = (CityAndCountryServerLocation) location;
            view.showLocation(city.getCity(), city.getCountry());
        } else if (location instanceof CountryServerLocation) {
            view.showLocation("", ((CountryServerLocation) location).getCountry());
        }
        // Without a host, nothing about the server is shown. A capacity of 42 is shown as "42"; a
        // capacity of -1 passes null as the load.
        if (server.getHost() != null) {
            // A server read from the running connection has no known load (capacity -1).
            view.showServerInfo(server.getHost().getIpAddress(),
                    server.getCapacity() >= 0 ? String.valueOf(server.getCapacity()) : null);
        }
    }

    private void showIpDetails() {
        disposables.add(billingGateway.getIpGeoLocationInfo()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showIpDetails, error -> Timber.e(error, "Error reading the IP location")));
    }

    private void showIpDetails(IpGeoLocationInfo info) {
        if (view != null) {
            view.showIpDetails(info.getIp(), info.getCity(), info.getCountryCode());
        }
    }

    /**
     * The name of a chosen location, or null for the fastest one.
     */
    private static String locationName(ServerLocation location) {
        // A city location gives "city, country", for example "Lyon, France"; a country-only one
        // gives the country name; every other type gives null.
        if (location instanceof CityAndCountryServerLocation) {
            CityAndCountryServerLocation city = (CityAndCountryServerLocation) location;
            return city.getCity() + ", " + city.getCountry();
        } else if (location instanceof CountryServerLocation) {
            return ((CountryServerLocation) location).getCountry();
        }
        return null;
    }
}
