package app.tunnel.functions;

import java9.util.function.Function;

/**
 * Maps each enabled config through the {@link TunnelManager}.
 */
public final class ConfigActivator implements Function
{
    private final TunnelManager backend;

    public ConfigActivator(final TunnelManager backend)
    {
        // Holds the manager that is passed to each mapped config.
        this.backend = backend;
    }
}
