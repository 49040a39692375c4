/*
 * Dagger module that binds service interfaces to concrete repositories, six of the seven of which
 * receive the shared VpnSdk. Each provider method first rejects null arguments with a Kotlin
 * intrinsic check that names the argument, then reads any Android resources or strings it needs
 * from the Application, then constructs a new object. None of the methods carries a scope
 * annotation, so each request that reaches a method builds a fresh instance. The registration and
 * purchase bindings also take the injected Gson and an API data source. Three bindings take only
 * the VpnSdk, and VpnManager adds the notification factory.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.content.res.Resources;

import com.fastervpn.R;
import com.google.gson.Gson;
import app.vpn.sdk.VpnSdk;
import app.billing.BillingManager;
import app.registration.data.AccountRepository;
import app.registration.data.MagicLinkRepository;
import app.vpn.usecase.VpnConnectionRepository;
import app.vpn.servers.repository.ServerListRepository;
import app.vpn.protocol.servers.VpnServerRepository;
import app.billing.purchase.PurchaseManager;
import app.vpn.sdk.VpnSdkRepository;
import app.service.AccountService;
import app.service.VpnManager;
import app.service.CredentialsFetcher;
import app.service.LocationService;
import app.service.PortService;
import app.service.SessionService;
import app.service.SubscriptionService;
import com.velvivia.consumervpn.data.datasource.InAppPurchaseApiDataSource;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class DataSourceModule {

    /**
     * Resources are pulled from the Application here, so the graph does not need a separate
     * Resources binding for AccountRepository.
     */
    @Provides
    public final AccountService provideClientRegistrationRepository(VpnSdk vpnSdk, InUserRegistrationApiDataSource clientApi, Application application, Gson gson) {
        Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
        Intrinsics.checkParameterIsNotNull(clientApi, "clientApi");
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        // Checking getResources() makes a null fail here with the expression named, instead of
        // somewhere inside the repository.
        Resources resources = application.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "application.resources");

        return new AccountRepository(vpnSdk, clientApi, resources, gson);
    }

    /**
     * SessionService is backed by VpnSdkRepository and needs nothing besides the VpnSdk.
     */
    @Provides
    public final SessionService provideVpnConnectionRepository(VpnSdk vpnSdk) {
        Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
        return new VpnSdkRepository(vpnSdk);
    }

    /**
     * CredentialsFetcher gets a MagicLinkRepository built from the same registration data source
     * type that AccountService uses, but without the VpnSdk.
     */
    @Provides
    public final CredentialsFetcher provideDefaultRegistrationRepository(InUserRegistrationApiDataSource defaultClientApi, Application application, Gson gson) {
        Intrinsics.checkParameterIsNotNull(defaultClientApi, "defaultClientApi");
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        Resources resources = application.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "application.resources");

        return new MagicLinkRepository(defaultClientApi, resources, gson);
    }

    /**
     * Builds a PurchaseManager from three strings read at call time: the api_key and
     * purchase_api_slug_name string resources and the package name. It also passes the purchase
     * data source, the BillingManager, the VpnSdk and Gson. Changing those resources changes what
     * the manager receives without touching this method.
     */
    @Provides
    public final SubscriptionService providePurchaseRepository(Application application,
                                                               InAppPurchaseApiDataSource inAppPurchaseAPIDataSource,
                                                               BillingManager rxGoogleBilling,
                                                               Gson gson,
                                                               VpnSdk vpnSdk) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(inAppPurchaseAPIDataSource, "inAppPurchaseAPIDataSource");
        Intrinsics.checkParameterIsNotNull(rxGoogleBilling, "rxGoogleBilling");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");

        String key = application.getString(R.string.api_key);
        Intrinsics.checkExpressionValueIsNotNull(key, "application.getString(string.api_key)");

        String slugName = application.getString(R.string.purchase_api_slug_name);
        Intrinsics.checkExpressionValueIsNotNull(slugName, "application.getString(st…g.purchase_api_slug_name)");

        String applicatiodId = application.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(applicatiodId, "application.packageName");

        // The constructor order differs from this method's parameter order: data source, key,
        // slug, package id, billing, SDK, then Gson. Keep it matched to the PurchaseManager
        // constructor.
        return new PurchaseManager(inAppPurchaseAPIDataSource, key, slugName, applicatiodId, rxGoogleBilling, vpnSdk, gson);
    }

    /**
     * VpnManager is implemented by VpnConnectionRepository, which receives the notification
     * factory alongside the SDK.
     */
    @Provides
    public final VpnManager provideVpnNotificationRepository(VpnSdk vpnSdk, VpnNotificationFactory vpnNotificationFactory) {
        Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
        Intrinsics.checkParameterIsNotNull(vpnNotificationFactory, "vpnNotificationFactory");
        return new VpnConnectionRepository(vpnSdk, vpnNotificationFactory);
    }

    /**
     * Dagger matches bindings by return type and not by method name, so this method is the source
     * of PortService, backed by VpnServerRepository.
     */
    @Provides
    public final PortService provideVpnStatusRepository(VpnSdk vpnSdk) {
        Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
        return new VpnServerRepository(vpnSdk);
    }

    /**
     * Likewise, this method is the source of LocationService, through a new ServerListRepository.
     */
    @Provides
    public final LocationService provideVpnServerRepository(VpnSdk vpnSdk) {
        Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
        return new ServerListRepository(vpnSdk);
    }
}
