/*
 * Singleton callback for the configs future that casts the delivered value to keyed String configs
 * and passes it to TunnelManager.onConfigsLoaded.
 */
package app.tunnel.functions;

import app.collection.keyed.Keyed;

import java9.util.function.Consumer;

/**
 * Consumes the loaded configs.
 */
public final class ConfigsConsumer implements Consumer
{
    public static final ConfigsConsumer INSTANCE = new ConfigsConsumer();

    private ConfigsConsumer() { }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(final Object configs) {
        TunnelManager.onConfigsLoaded((Iterable<Keyed<String>>) configs);
    }
}
