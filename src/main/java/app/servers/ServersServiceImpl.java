/*
 * Passes every ServersService call straight to the LocationService gateway with no caching or
 * checks: fetchServers maps to refresh, clearServers to clear and observeServers to getLocations.
 */
package app.servers;

import app.model.ServerLocation;
import app.service.LocationService;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServersServiceImpl implements ServersService {
    private final LocationService externalServersGateway;

    public ServersServiceImpl(LocationService externalServersGateway) {
        Intrinsics.checkNotNullParameter(externalServersGateway, "externalServersGateway");
        this.externalServersGateway = externalServersGateway;
    }

    @Override
    public Completable fetchServers() {
        return this.externalServersGateway.refresh();
    }

    @Override
    public Completable clearServers() {
        return this.externalServersGateway.clear();
    }

    /**
     * An empty result or an error from getLocations reaches the caller unchanged.
     */
    @Override
    public Maybe<List<ServerLocation>> observeServers() {
        return this.externalServersGateway.getLocations();
    }
}
