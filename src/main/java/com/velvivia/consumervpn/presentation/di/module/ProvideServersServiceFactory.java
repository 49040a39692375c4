/*
 * Produces a ServersService from a LocationService via ServiceModule.provideServersService. get()
 * resolves the location service and forwards it to the static provideServersService, which callers
 * can also use directly.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.servers.ServersService;
import app.service.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the servers service from ServiceModule.provideServersService; each get() asks the module again.
 */
public final class ProvideServersServiceFactory implements Factory<ServersService> {
    private final ServiceModule module;
    /**
     * Queried on each get(), so every servers service is built from whatever LocationService this
     * provider returns.
     */
    private final Provider<LocationService> locationServiceProvider;

    public ProvideServersServiceFactory(ServiceModule module, Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static ProvideServersServiceFactory create(ServiceModule module, Provider<LocationService> locationServiceProvider) {
        return new ProvideServersServiceFactory(module, locationServiceProvider);
    }

    public static ServersService provideServersService(ServiceModule instance, LocationService locationService) {
        // A null LocationService passes through unchecked. A null ServersService result raises a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideServersService(locationService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServersService get() {
        return provideServersService(module, locationServiceProvider.get());
    }
}
