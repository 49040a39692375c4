/*
 * Presenter of the settings screen. start reads the general settings together with the ports
 * offered for their protocol and shows them. Each setter builds a changed copy of the current
 * settings, saves it, and then reads and shows the settings again through the same showSettings
 * chain, so the screen reflects what was stored. Work runs on the io scheduler with results
 * delivered on ui, and every subscription sits in disposables, which detachView clears.
 */
package com.velvivia.consumervpn.presentation.ui.settings;

import app.auth.AuthService;
import app.billing.gateway.BillingGateway;
import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.Port;
import app.model.TransportProtocol;
import app.servers.settings.ServerSettingsRepository;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import kotlin.Pair;
import timber.log.Timber;

/**
 * Reads and saves the general connection settings. A new protocol keeps the port when the servers
 * offer it for that protocol too, and otherwise takes the first port they offer. Logging out ends
 * the connection first.
 */
public final class SettingsPresenterImpl implements SettingsPresenter {
    private final ServerSettingsRepository settingsRepository;
    private final BillingGateway billingGateway;
    private final AuthService authService;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SettingsView view;

    public SettingsPresenterImpl(ServerSettingsRepository settingsRepository, BillingGateway billingGateway,
                                 AuthService authService, SchedulerProvider schedulerProvider) {
        this.settingsRepository = settingsRepository;
        this.billingGateway = billingGateway;
        this.authService = authService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void setView(SettingsView view) {
        this.view = view;
    }

    @Override
    public SettingsView getView() {
        return view;
    }

    @Override
    public void detachView() {
        // Disposing here keeps pending reads, saves and logout from reaching a view; every
        // callback also checks for a null view.
        disposables.clear();
        setView(null);
    }

    @Override
    public void start() {
        showSettings(Completable.complete());
    }

    /**
     * before runs first, and the read starts only once it completes, so after a save the screen
     * shows the stored value, never the previous one. If before fails, the error callback shows
     * the settings error.
     */
    private void showSettings(Completable before) {
        disposables.add(before
                .andThen(settingsRepository.observeGeneralSettings())
                .flatMap(settings -> settingsRepository.getPorts(settings.getProtocol())
                        .map(ports -> new Pair<>(settings, ports)))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(result -> {
                    if (view != null) {
                        view.showSettings(result.getFirst(), result.getSecond());
                    }
                }, error -> {
                    Timber.e(error, "Error reading the connection settings");
                    if (view != null) {
                        view.showSettingsError();
                    }
                }));
    }

    /**
     * change maps the settings just read to the ones to store; showSettings then runs the save as
     * its first step.
     */
    private void save(Function<ConnectionProtocol, Single<ConnectionProtocol>> change) {
        showSettings(settingsRepository.observeGeneralSettings()
                .flatMap(change)
                .flatMapCompletable(settingsRepository::saveGeneralSettings));
    }

    @Override
    public void selectProtocol(TransportProtocol protocol) {
        save(current -> settingsRepository.getPorts(protocol).map(ports -> new ConnectionProtocol(protocol,
                ports.isEmpty() || ports.contains(current.getPort()) ? current.getPort() : ports.get(0),
                current.isScrambleOn(), current.isReconnectOn(), current.getStartWhenDeviceOn())));
    }

    @Override
    public void selectPort(Port port) {
        save(current -> Single.just(new ConnectionProtocol(current.getProtocol(), port,
                current.isScrambleOn(), current.isReconnectOn(), current.getStartWhenDeviceOn())));
    }

    @Override
    public void setReconnect(boolean reconnectOn) {
        save(current -> Single.just(new ConnectionProtocol(current.getProtocol(), current.getPort(),
                current.isScrambleOn(), reconnectOn, current.getStartWhenDeviceOn())));
    }

    @Override
    public void setStartWhenDeviceOn(boolean startWhenDeviceOn) {
        save(current -> Single.just(new ConnectionProtocol(current.getProtocol(), current.getPort(),
                current.isScrambleOn(), current.isReconnectOn(), startWhenDeviceOn)));
    }

    @Override
    public void logout() {
        disposables.add(billingGateway.endConnection()
                .onErrorComplete()
                .andThen(authService.logout())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                    if (view != null) {
                        view.showLoggedOut();
                    }
                }, error -> Timber.e(error, "Error logging out")));
    }
}
