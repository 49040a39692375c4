/*
 * Stream predicate that keeps a config only when its key appears in the given set of enabled
 * names; an element that is not Keyed throws ClassCastException.
 */
package app.tunnel.functions;

import app.collection.keyed.Keyed;

import java.util.Set;

import java9.util.function.Predicate;

/**
 * Filters configs against the set of enabled config names.
 */
public final class EnabledConfigFilter implements Predicate
{
    private final Set enabledConfigs;

    public EnabledConfigFilter(final Set enabledConfigs)
    {
        this.enabledConfigs = enabledConfigs;
    }

    @Override
    public boolean test(final Object config) {
        return enabledConfigs.contains(((Keyed<?>) config).getKey());
    }
}
