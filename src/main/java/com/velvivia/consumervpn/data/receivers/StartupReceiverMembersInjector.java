/*
 * Dagger members injector that fills the public service field of StartupReceiver. injectMembers
 * takes one repository from the provider on each call and passes it to the static injectService,
 * which generated components can also call directly.
 */
package com.velvivia.consumervpn.data.receivers;

import app.servers.settings.ServerSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupReceiverMembersInjector implements MembersInjector<StartupReceiver> {
    private final Provider<ServerSettingsRepository> serviceProvider;

    public StartupReceiverMembersInjector(Provider<ServerSettingsRepository> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(StartupReceiver instance) {
        injectService(instance, serviceProvider.get());
    }

    public static void injectService(StartupReceiver instance, ServerSettingsRepository service) {
        instance.service = service;
    }
}
