/*
 * Builds a ServerSettingsRepository from two connection settings repositories and a PortService
 * via ServiceModule.provideServerSettingsRepository. get() resolves the three from their providers
 * in parameter order and delegates to the static provideServerSettingsRepository. Callers holding
 * the objects can use that static method directly. Nothing is cached, so each get() yields
 * whatever the module returns for that call.
 */
package com.velvivia.consumervpn.presentation.di.module;

import app.repository.ConnectionRequestSettingsRepository;
import app.repository.GeneralConnectionSettingsRepository;
import app.servers.settings.ServerSettingsRepository;
import app.service.PortService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the server settings from ServiceModule.provideServerSettingsRepository; each get() asks the module again.
 */
public final class ProvideServerSettingsRepositoryFactory implements Factory<ServerSettingsRepository> {
    private final ServiceModule module;
    /**
     * get() reads each of these three providers on every call, so the settings repository gets
     * collaborators exactly as shared as these providers make them.
     */
    private final Provider<ConnectionRequestSettingsRepository> connectionRequestSettingsRepositoryProvider;
    private final Provider<GeneralConnectionSettingsRepository> generalConnectionSettingsRepositoryProvider;
    private final Provider<PortService> portServiceProvider;

    /**
     * Stores the module and providers without checking them. A null one only fails with a
     * NullPointerException once get() runs.
     */
    public ProvideServerSettingsRepositoryFactory(ServiceModule module, Provider<ConnectionRequestSettingsRepository> connectionRequestSettingsRepositoryProvider, Provider<GeneralConnectionSettingsRepository> generalConnectionSettingsRepositoryProvider, Provider<PortService> portServiceProvider) {
        this.module = module;
        this.connectionRequestSettingsRepositoryProvider = connectionRequestSettingsRepositoryProvider;
        this.generalConnectionSettingsRepositoryProvider = generalConnectionSettingsRepositoryProvider;
        this.portServiceProvider = portServiceProvider;
    }

    public static ProvideServerSettingsRepositoryFactory create(ServiceModule module, Provider<ConnectionRequestSettingsRepository> connectionRequestSettingsRepositoryProvider, Provider<GeneralConnectionSettingsRepository> generalConnectionSettingsRepositoryProvider, Provider<PortService> portServiceProvider) {
        return new ProvideServerSettingsRepositoryFactory(module, connectionRequestSettingsRepositoryProvider, generalConnectionSettingsRepositoryProvider, portServiceProvider);
    }

    public static ServerSettingsRepository provideServerSettingsRepository(ServiceModule instance, ConnectionRequestSettingsRepository connectionRequestSettingsRepository, GeneralConnectionSettingsRepository generalConnectionSettingsRepository, PortService portService) {
        // Arguments are not checked. A null ServerSettingsRepository from the module is turned
        // into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideServerSettingsRepository(connectionRequestSettingsRepository, generalConnectionSettingsRepository, portService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServerSettingsRepository get() {
        // Resolution order is connection request settings, then general settings, then the port
        // service. If an earlier provider throws, the later ones and the module call are skipped.
        return provideServerSettingsRepository(module, connectionRequestSettingsRepositoryProvider.get(), generalConnectionSettingsRepositoryProvider.get(), portServiceProvider.get());
    }
}
