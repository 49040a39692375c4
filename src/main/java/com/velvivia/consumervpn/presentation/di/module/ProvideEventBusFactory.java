/*
 * Wraps AppModule.provideEventBus as a Factory of EventStore<Event.Empty>. Both get() and direct
 * callers go through the static provideEventBus.
 */
package com.velvivia.consumervpn.presentation.di.module;

import com.velvivia.consumervpn.presentation.di2.AppModule;
import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the event store from AppModule.provideEventBus; each get() asks the module again.
 */
public final class ProvideEventBusFactory implements Factory<EventStore<Event.Empty>> {
    private final AppModule module;

    public ProvideEventBusFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideEventBusFactory create(AppModule module) {
        return new ProvideEventBusFactory(module);
    }

    public static EventStore<Event.Empty> provideEventBus(AppModule instance) {
        // Nothing is cached here, so all dependents see one shared store only if the module or a
        // wrapper around this factory reuses it. A null store throws a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideEventBus(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventStore<Event.Empty> get() {
        return provideEventBus(module);
    }
}
