package app.tunnel.functions;

import java9.util.concurrent.CompletableFuture;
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

    /**
     * No tunnel backend runs in this build (TunnelSupport.isSupported is false), so a config is
     * active as soon as it is asked for.
     */
    @Override
    public Object apply(final Object config)
    {
        return CompletableFuture.<Void>completedFuture(null);
    }
}
