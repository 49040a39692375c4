/*
 * Stateless singleton returned by TunnelSupport.getBackend; it has no fields or behaviour.
 */
package app.tunnel.support;

public final class BackendHolder {
    public static final BackendHolder INSTANCE = new BackendHolder();

    private BackendHolder() {}
}
