/*
 * Holds the application-wide bindings. The SDK and the backend client both read the base URL from
 * the api_base_url string. The backend client is built once per module and reused by both API data
 * sources. Methods without a scope annotation run again on each request, so the Retrofit instance
 * is the only thing cached here.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fastervpn.R;
import com.google.gson.Gson;

import app.billing.BillingManager;
import app.billing.gateway.BillingGateway;
import app.network.mirror.MirrorInterceptor;
import app.vpn.sdk.VpnManager;
import app.vpn.sdk.VpnSdk;
import app.vpn.core.sdk.config.SdkConfig;

import com.velvivia.consumervpn.data.datasource.InAppPurchaseApiDataSource;
import com.velvivia.consumervpn.data.datasource.InUserRegistrationApiDataSource;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.VpnNotificationController;
import com.velvivia.consumervpn.presentation.analytics.AppsFlyerTracker;
import com.velvivia.consumervpn.presentation.events.Event;
import com.velvivia.consumervpn.presentation.events.EventStore;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.BooleanListener;
import com.velvivia.consumervpn.presentation.util.DefaultSchedulerProvider;
import com.velvivia.consumervpn.presentation.util.FirstRunStore;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Binds what the whole application shares: the application, the VPN SDK, the backend API (its
 * base URL is the api_base_url setting, its mirrors api_mirror_urls), preferences, schedulers,
 * notifications and the event store.
 */
@Module
public final class AppModule {

    /**
     * The application that every binding reads its resources, strings and system services from.
     */
    private final ConsumerApplication application;

    /**
     * Built lazily by api() on first use and kept for the module's life; it stays null until then.
     */
    private Retrofit retrofit;

    public AppModule(ConsumerApplication application) {
        this.application = application;
    }

    @Provides
    public final Application provideApplication() {
        return application;
    }

    @Provides
    public final VpnSdk analytics() {
        // Creates the SDK with the backend base URL, the device's default locale at the moment of
        // the call, and false as the third SdkConfig argument.
        return VpnManager.Companion.create(application,
                new SdkConfig(application.getString(R.string.api_base_url), Locale.getDefault(), false));
    }

    @Provides
    public final BillingManager billingManager(Application application) {
        return new BillingManager(application);
    }

    @Provides
    public final Gson config() {
        // A plain Gson with default settings. api() calls this directly, so the Retrofit converter
        // gets its own instance rather than one from the component.
        return new Gson();
    }

    @Provides
    public final InAppPurchaseApiDataSource inAppPurchaseApiDataSource() {
        // Retrofit builds the interface's implementation from its annotations. Each call here
        // makes a new proxy over the shared client.
        return api().create(InAppPurchaseApiDataSource.class);
    }

    @Provides
    public final InUserRegistrationApiDataSource userRegistrationApiDataSource() {
        return api().create(InUserRegistrationApiDataSource.class);
    }

    // One client and one Retrofit serve both data sources.
    private synchronized Retrofit api() {
        // synchronized stops two threads from building two clients at once. The null check lets
        // the first caller build the client and every later caller reuse it. Retrofit rejects a
        // base URL whose path does not end in a slash, which would throw here on first use.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(application.getString(R.string.api_base_url))
                    .client(new OkHttpClient.Builder().addInterceptor(mirrorInterceptor()).build())
                    .addConverterFactory(GsonConverterFactory.create(config()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    // The backend's mirrors, asked in turn when a call to the backend throws or fails with an HTTP
    // code that is not one of the breaking ones.
    private MirrorInterceptor mirrorInterceptor() {
        // Read from resources only when the client is built, which, given the cache in api(),
        // happens once per module.
        List<HttpUrl> mirrors = new ArrayList<>();
        for (String url : application.getResources().getStringArray(R.array.api_mirror_urls)) {
            // HttpUrl.get throws IllegalArgumentException on a malformed entry, so one bad mirror
            // stops the whole client from being built.
            mirrors.add(HttpUrl.get(url));
        }
        List<Integer> breakingHttpCodes = new ArrayList<>();
        for (int code : application.getResources().getIntArray(R.array.api_breaking_http_codes)) {
            breakingHttpCodes.add(code);
        }
        return new MirrorInterceptor(mirrors, breakingHttpCodes);
    }

    @Provides
    public final NotificationManager notificationManager() {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    public final VpnNotificationChannel notificationChannel(NotificationManager notificationManager) {
        return new VpnNotificationChannel(application.getString(R.string.app_name), notificationManager);
    }

    @Provides
    public final VpnNotificationFactory provideVpnNotificationFactory(VpnNotificationChannel channel) {
        return new VpnNotificationFactory(application, channel);
    }

    @Provides
    public final VpnNotificationController provideVpnNotificationController(BillingGateway connectionSource,
            SchedulerProvider schedulerProvider, NotificationManager notificationManager,
            VpnNotificationChannel channel, VpnNotificationFactory notificationFactory) {
        return new VpnNotificationController(connectionSource, schedulerProvider, notificationManager, channel,
                notificationFactory);
    }

    @Provides
    public final BooleanListener preferences(Application application, SharedPreferences preferences) {
        // The first-run store is bound as a BooleanListener and keyed by the package name inside
        // the shared preference file below.
        return new FirstRunStore(application.getPackageName(), preferences);
    }

    @Provides
    public final SchedulerProvider router() {
        return new DefaultSchedulerProvider();
    }

    /**
     * The preference file the connection settings and the first-run flag share
     * (COMMON_SHARED_PREFERENCES).
     */
    @Provides
    public final SharedPreferences provideSecureSharedPreferences(Application application) {
        // The file name is the package name with the suffix attached and no separator: a package
        // p.q gives p.qCOMMON_SHARED_PREFERENCES. Changing it would start from an empty file and
        // lose the stored settings. MODE_PRIVATE limits the file to this app.
        return application.getSharedPreferences(application.getPackageName() + "COMMON_SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
    }

    @Provides
    public final EventStore<Event.Empty> provideEventBus() {
        // There is no scope annotation, so each injection that asks for the event store gets a new
        // one from this method.
        return new EventStore<>();
    }

    @Provides
    public final AppsFlyerTracker provideEventLogger() {
        return new AppsFlyerTracker(application);
    }

    /**
     * The licence list reads its names and texts from the application's resources.
     */
    @Provides
    public final Resources provideResources() {
        return application.getResources();
    }
}
