package app.tunnel.stub;

/**
 * Empty implementation.
 */
public final class TunnelBackendStub implements app.tunnel.TunnelBackend<Object> {
}
