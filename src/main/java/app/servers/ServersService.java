package app.servers;

import app.model.ServerLocation;

import i.b.b;
import i.b.j_2;

import java.util.List;

/**
 * Server list access. The implementation delegates every call to the location service.
 */
public interface ServersService {
    public abstract b fetchServerSettings();

    public abstract b fetchServers();

    public abstract j_2<List<ServerLocation>> observeServers();
}
