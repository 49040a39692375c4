/*
 * Dagger members injector that sets four fields on ConsumerApplication: the VPN notification
 * controller, the AppsFlyer tracker, the license repository and the VPN service facade. Each value
 * comes from its own provider, which is read once per injectMembers call. Each value is written
 * through a matching static inject method that components can also call on their own. Provider and
 * method names differ from the fields they feed: vpnCoordinator receives the notification
 * controller, and vpnMapper receives the VpnServiceFacade.
 */
package com.velvivia.consumervpn.presentation;

import com.velvivia.consumervpn.presentation.analytics.AppsFlyerTracker;

import lib.core.main.platform.vpn.VpnServiceFacade;

import app.core.domain.repository.license.LicenseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumerApplicationMembersInjector implements MembersInjector<ConsumerApplication> {

    private final Provider<VpnNotificationController> vpnCoordinatorProvider;
    private final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;
    private final Provider<LicenseRepository> licenseRepositoryProvider;
    private final Provider<VpnServiceFacade> vpnMapperProvider;

    public ConsumerApplicationMembersInjector(Provider<VpnNotificationController> vpnCoordinatorProvider,
                                              Provider<AppsFlyerTracker> appsFlyerTrackerProvider,
                                              Provider<LicenseRepository> licenseRepositoryProvider,
                                              Provider<VpnServiceFacade> vpnMapperProvider) {
        this.vpnCoordinatorProvider = vpnCoordinatorProvider;
        this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
        this.licenseRepositoryProvider = licenseRepositoryProvider;
        this.vpnMapperProvider = vpnMapperProvider;
    }

    /**
     * Fields are set in a fixed order, controller first and facade last; each provider's get runs
     * just before its write, so a provider that throws leaves the later fields unset.
     */
    @Override
    public void injectMembers(ConsumerApplication instance) {
        injectVpnNotificationController(instance, vpnCoordinatorProvider.get());
        injectEventLogger(instance, appsFlyerTrackerProvider.get());
        injectLicenseRepository(instance, licenseRepositoryProvider.get());
        injectVpnServiceFacade(instance, vpnMapperProvider.get());
    }

    public static void injectVpnNotificationController(ConsumerApplication instance, VpnNotificationController vpnCoordinator) {
        instance.vpnCoordinator = vpnCoordinator;
    }

    /**
     * Named for an event logger, but it writes the appsFlyerTracker field.
     */
    public static void injectEventLogger(ConsumerApplication instance, AppsFlyerTracker appsFlyerTracker) {
        instance.appsFlyerTracker = appsFlyerTracker;
    }

    public static void injectLicenseRepository(ConsumerApplication instance, LicenseRepository licenseRepository) {
        instance.licenseRepository = licenseRepository;
    }

    public static void injectVpnServiceFacade(ConsumerApplication instance, VpnServiceFacade vpnMapper) {
        instance.vpnMapper = vpnMapper;
    }
}
