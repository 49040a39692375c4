/*
 * Chooses a server from the pops in ServerListCache, either near the device's country or inside a
 * named pop. Both searches are deferred, so they read the cache at subscription. Each ends in
 * exactly one server or a NoServersFoundException error.
 */
package app.vpn.core.loadbalance;

import app.vpn.core.data.info.GeoInfo;
import app.vpn.core.entity.ServerEntity;
import app.vpn.core.storage.database.model.PopRecord;
import app.vpn.mapping.cache.ServerListCache;
import app.vpn.servers.error.NoServersFoundException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Picks the server to connect to: of those not in maintenance, the least loaded one.
 */
public final class LoadBalancer {
    private final ServerListCache cache;
    private final GeoInfo geoInfo;

    public LoadBalancer(ServerListCache cache, GeoInfo geoInfo) {
        this.cache = cache;
        this.geoInfo = geoInfo;
    }

    /** The nearest server: one in the country of the public IP when it has any, else any. */
    public Observable<ServerEntity> findServer() {
        return Observable.defer(() -> {
            List<ServerEntity> local = new ArrayList<>();
            List<ServerEntity> all = new ArrayList<>();
            for (PopRecord pop : cache.getPops()) {
                all.addAll(pop.getServers());
                // equalsIgnoreCase is false for a null country code, so with none known no pop
                // counts as local.
                if (pop.getCountryCode().equalsIgnoreCase(geoInfo.getCountryCode())) {
                    local.addAll(pop.getServers());
                }
            }
            ServerEntity best = best(local);
            // When no local server exists, or every local one is in maintenance, the choice widens
            // to all servers.
            return pick(best != null ? best : best(all));
        });
    }

    public Observable<ServerEntity> findServerInPop(final String popName) {
        return Observable.defer(() -> {
            for (PopRecord pop : cache.getPops()) {
                // The name must match exactly, with case. The first pop with that name is used
                // even if all its servers are in maintenance, which gives the error rather than a
                // server from another pop.
                if (pop.getName().equals(popName)) {
                    return pick(best(pop.getServers()));
                }
            }
            return pick(null);
        });
    }

    private static Observable<ServerEntity> pick(ServerEntity server) {
        return server != null ? Observable.just(server) : Observable.<ServerEntity>error(new NoServersFoundException());
    }

    private static ServerEntity best(List<ServerEntity> servers) {
        ServerEntity best = null;
        for (ServerEntity server : servers) {
            // Strict less-than keeps the earliest server on a tie. Example: capacities 40, 20 (in
            // maintenance) and 30 give the server at 30.
            if (!server.isInMaintenance() && (best == null || server.getCapacity() < best.getCapacity())) {
                best = server;
            }
        }
        return best;
    }
}
