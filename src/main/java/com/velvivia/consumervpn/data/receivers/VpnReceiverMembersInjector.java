package com.velvivia.consumervpn.data.receivers;

import app.billing.gateway.BillingGateway;

import dagger.MembersInjector;

public final class VpnReceiverMembersInjector implements MembersInjector<VpnReceiver> {

    /**
     * Assigns the field directly, replacing any gateway already set.
     */
    public static void injectService(VpnReceiver instance, BillingGateway service) {
        instance.service = service;
    }
}
