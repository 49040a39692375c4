/*
 * Contract for refreshing, clearing and reading the server location list; the read is a Maybe that
 * may hold no list.
 */
package app.servers;

import app.model.ServerLocation;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface ServersService {
    public abstract Completable clearServers();

    public abstract Completable fetchServers();

    public abstract Maybe<List<ServerLocation>> observeServers();
}
