/*
 * Dagger members injector that fills the public service field of VpnReceiver. Each injectMembers
 * call reads one gateway from the provider and writes it through the static injectService, which
 * components can also call on their own.
 */
package com.velvivia.consumervpn.data.receivers;

import app.billing.gateway.BillingGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnReceiverMembersInjector implements MembersInjector<VpnReceiver> {
    private final Provider<BillingGateway> serviceProvider;

    public VpnReceiverMembersInjector(Provider<BillingGateway> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(VpnReceiver instance) {
        injectService(instance, serviceProvider.get());
    }

    public static void injectService(VpnReceiver instance, BillingGateway service) {
        instance.service = service;
    }
}
