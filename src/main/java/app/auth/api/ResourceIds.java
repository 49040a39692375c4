/*
 * Exposes the raw resource ids of the bundled protocol and server lists.
 */
package app.auth.api;

public final class ResourceIds {

    public static final int protocols;
    public static final int servers;

    static {
        protocols = R.raw.protocols;
        servers = R.raw.servers;
    }
}
