package app.tunnel.stub;

/**
 * Empty implementation.
 */
public final class TunnelBackendStub implements g.d.d.f.a.a.r.a<Object> {
}
