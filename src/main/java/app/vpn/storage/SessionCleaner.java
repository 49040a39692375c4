/*
 * Clearing empties the shared ServerListCache, so later pop queries see no pops until the next
 * put.
 */
package app.vpn.storage;

import app.vpn.mapping.cache.ServerListCache;

/**
 * Drops what the SDK keeps in memory for the signed-in user: the server list fetched with the
 * user's id.
 */
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clear() {
        ServerListCache.INSTANCE.clear();
    }
}
