package com.velvivia.consumervpn.presentation;

import com.velvivia.consumervpn.presentation.analytics.AppsFlyerTracker;

import core.client.domain.mapping.vpn.VpnMapper;

import core.license.sdk.repository.store.LicenseRepository;

import dagger.MembersInjector;

/**
 * Each setter writes one field straight onto the application; those fields must stay visible
 * within this package.
 */
public final class ConsumerApplicationMembersInjector implements MembersInjector<ConsumerApplication> {

    /**
     * The vpnCoordinator field holds a VpnNotificationController despite its name.
     */
    public static void injectVpnCoordinator(ConsumerApplication instance, VpnNotificationController vpnCoordinator) {
        instance.vpnCoordinator = vpnCoordinator;
    }

    public static void injectAppsFlyerTracker(ConsumerApplication instance, AppsFlyerTracker appsFlyerTracker) {
        instance.appsFlyerTracker = appsFlyerTracker;
    }

    public static void injectLicenseRepository(ConsumerApplication instance, LicenseRepository licenseRepository) {
        instance.licenseRepository = licenseRepository;
    }

    public static void injectVpnMapper(ConsumerApplication instance, VpnMapper vpnMapper) {
        instance.vpnMapper = vpnMapper;
    }
}
