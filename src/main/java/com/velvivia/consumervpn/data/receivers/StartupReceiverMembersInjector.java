package com.velvivia.consumervpn.data.receivers;

import app.servers.settings.ServerSettingsRepository;

import dagger.MembersInjector;

public final class StartupReceiverMembersInjector implements MembersInjector<StartupReceiver> {

    /**
     * Writes the field directly; it must stay visible to this package.
     */
    public static void injectService(StartupReceiver instance, ServerSettingsRepository service) {
        instance.service = service;
    }
}
