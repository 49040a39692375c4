/*
 * One shared instance holds the pops of the last update; the list is empty until the first put()
 * and again after clear().
 */
package app.vpn.mapping.cache;

import app.vpn.core.storage.database.model.PopRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The server list of the last update, kept in memory for the SDK's queries.
 */
public final class ServerListCache {

    public static final ServerListCache INSTANCE = new ServerListCache();

    private volatile List<PopRecord> pops = Collections.emptyList();

    private ServerListCache() {
    }

    public void put(List<PopRecord> pops) {
        // Stores an unmodifiable copy, so readers cannot change it and later edits to the caller's
        // list do not show; a null list throws.
        this.pops = Collections.unmodifiableList(new ArrayList<>(pops));
    }

    public List<PopRecord> getPops() {
        return pops;
    }

    public void clear() {
        pops = Collections.emptyList();
    }
}
