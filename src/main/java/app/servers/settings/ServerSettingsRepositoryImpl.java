/*
 * Combines the two settings stores and PortService behind ServerSettingsRepository, filling in
 * defaults whenever a store is empty. Defaults are computed on each read and never saved, so a
 * later save always wins and clearing returns the user to them.
 */
package app.servers.settings;

import app.location.model.FastestServerLocation;
import app.model.ConnectionSettings.ConnectionMode;
import app.model.ConnectionSettings.ConnectionProtocol;
import app.model.Port;
import app.model.ServerLocation;
import app.model.TransportProtocol;
import app.repository.ConnectionRequestSettingsRepository;
import app.repository.GeneralConnectionSettingsRepository;
import app.service.PortService;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

/**
 * Server settings over the two settings stores. Until the user saves a choice, the general
 * settings are TCP on the first port the port service offers for it (443 if it offers none or can't
 * be asked, signed out or offline), with every switch off, and the request settings ask for the
 * fastest location.
 */
public final class ServerSettingsRepositoryImpl implements ServerSettingsRepository {
    private static final TransportProtocol DEFAULT_PROTOCOL = TransportProtocol.TCP;

    private final ConnectionRequestSettingsRepository connectionRequestSettingsRepository;
    private final GeneralConnectionSettingsRepository generalConnectionSettingsRepository;
    private final PortService portService;

    public ServerSettingsRepositoryImpl(ConnectionRequestSettingsRepository connectionRequestSettingsRepository,
                                        GeneralConnectionSettingsRepository generalConnectionSettingsRepository,
                                        PortService portService) {
        this.connectionRequestSettingsRepository = connectionRequestSettingsRepository;
        this.generalConnectionSettingsRepository = generalConnectionSettingsRepository;
        this.portService = portService;
    }

    @Override
    public Completable clearServerSettings() {
        // Request settings are cleared first and general settings only after that completes; if
        // the first clear fails, the second does not run.
        return connectionRequestSettingsRepository.clear()
                .andThen(generalConnectionSettingsRepository.clear());
    }

    @Override
    public Completable saveGeneralSettings(ConnectionProtocol connectionProtocol) {
        return generalConnectionSettingsRepository.saveGeneralConnectionSettings(connectionProtocol);
    }

    @Override
    public Completable selectServer(ServerLocation serverLocation) {
        // The server is always null here, so any server chosen explicitly before is replaced by
        // the location.
        return connectionRequestSettingsRepository.saveConnectionRequestSettings(
                new ConnectionMode(null, serverLocation));
    }

    @Override
    public Single<ConnectionProtocol> observeGeneralSettings() {
        return generalConnectionSettingsRepository.observeGeneralConnectionSettings()
                .switchIfEmpty(Single.defer(() -> portService.getPorts(DEFAULT_PROTOCOL, true)
                        .onErrorComplete()
                        .filter(ports -> !ports.isEmpty())
                        .map(ports -> ports.get(0))
                        .toSingle(new Port())
                        .map(port -> new ConnectionProtocol(DEFAULT_PROTOCOL, port, false, false, false))));
    }

    @Override
    public Single<List<Port>> getPorts(TransportProtocol protocol) {
        // Unlike the default path above, errors from PortService pass through here; only an empty
        // result becomes an empty list.
        return portService.getPorts(protocol, true).toSingle(Collections.emptyList());
    }

    @Override
    public Single<ConnectionMode> observeRequestSettings() {
        // Without stored settings, each call builds a fresh default that asks for the fastest
        // location.
        return connectionRequestSettingsRepository.observeConnectionRequestSettings()
                .toSingle(new ConnectionMode(null, new FastestServerLocation()));
    }
}
