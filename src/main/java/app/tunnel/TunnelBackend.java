package app.tunnel;

/**
 * A tunnel backend slot.
 */
public interface TunnelBackend<T> {
}
