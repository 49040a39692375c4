/*
 * Fetches the full server list, groups the servers into pops by their pop field and stores the
 * pops in ServerListCache, which GetPops, LoadBalancer and VpnRouter read. updateCountries does
 * the work; execute and updateLanguage run the same fetch and reduce its result to true.
 */
package app.vpn.core.data.usecase.update;

import app.auth.config.ServersAuthorizedRequest;
import app.vpn.core.entity.ServerEntity;
import app.vpn.core.storage.database.model.PopRecord;
import app.vpn.mapping.cache.ServerListCache;

import com.cyvano.vpn.http.api.model.json.JsonServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the server list and keeps it, grouped into pops, in {@link ServerListCache}.
 */
public final class UpdateAll {
    private final ServersAuthorizedRequest serversRequest;
    private final ServerListCache cache;

    public UpdateAll(ServersAuthorizedRequest serversRequest, ServerListCache cache) {
        this.serversRequest = serversRequest;
        this.cache = cache;
    }

    @SuppressWarnings("unchecked")
    public Observable<List<PopRecord>> updateCountries() {
        // loadServers is declared with the app's Server type but emits the parsed JsonServer
        // entries.
        Observable<JsonServer> servers = (Observable) serversRequest.loadServers();
        // toList waits for the whole list, so the cache is replaced only after a complete
        // download. An error from loadServers reaches the caller, and put is never called.
        return servers.toList().map(new Func1<List<JsonServer>, List<PopRecord>>() {
            @Override
            public List<PopRecord> call(List<JsonServer> list) {
                List<PopRecord> pops = toPops(list);
                // An empty server list is passed on as an empty pop list.
                cache.put(pops);
                return pops;
            }
        });
    }

    /** Everything the SDK keeps from the API after a sign in. */
    public Observable<Boolean> execute() {
        return updateCountries().map(new Func1<List<PopRecord>, Boolean>() {
            @Override
            public Boolean call(List<PopRecord> pops) {
                // Emits true only when the update succeeded; a failure arrives as an error, never
                // as false.
                return true;
            }
        });
    }

    /** The pops' names come in the user's language, so they are fetched again. */
    public Observable<Boolean> updateLanguage() {
        return execute();
    }

    private static List<PopRecord> toPops(List<JsonServer> servers) {
        // LinkedHashMap keeps pops in the order their first server appears. Example: servers a
        // (pop X), b (pop Y) and c (pop X) give pop X with a and c, then pop Y with b.
        Map<String, List<JsonServer>> byPop = new LinkedHashMap<>();
        for (JsonServer server : servers) {
            List<JsonServer> group = byPop.get(server.getPop());
            if (group == null) {
                group = new ArrayList<>();
                byPop.put(server.getPop(), group);
            }
            group.add(server);
        }
        List<PopRecord> pops = new ArrayList<>();
        for (Map.Entry<String, List<JsonServer>> entry : byPop.entrySet()) {
            JsonServer first = entry.getValue().get(0);
            List<ServerEntity> entities = new ArrayList<>();
            for (JsonServer server : entry.getValue()) {
                entities.add(new ServerEntity(server.getName(), server.getIp(), server.getCity(), server.isMaintenance(),
                        server.getScheduledMaintenance(), server.getCapacity()));
            }
            // The pop's city, country and code come from its first server, while each server keeps
            // its own city.
            pops.add(new PopRecord(entry.getKey(), first.getCity(), first.getCountry(), first.getCountryCode(), entities));
        }
        return pops;
    }
}
