/*
 * Dagger factory that builds a VpnNotificationController through
 * AppModule.provideVpnNotificationController. It holds the module and five Providers: a
 * BillingGateway, a SchedulerProvider, the NotificationManager, a VpnNotificationChannel and a
 * VpnNotificationFactory. get() resolves all five in that order and delegates to the static
 * helper. The helper calls the module and throws NullPointerException if it returns null. Nothing
 * is cached here, so every get() call reaches the module again.
 */
package com.velvivia.consumervpn.presentation.di2;

import android.app.NotificationManager;

import app.billing.gateway.BillingGateway;
import com.velvivia.consumervpn.presentation.VpnNotificationController;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VpnNotificationController_Factory
    implements Factory<VpnNotificationController> {
  private final AppModule module;

  /**
   * Provides the BillingGateway that is passed as the module method's first argument.
   */
  private final Provider<BillingGateway> connectionSourceProvider;

  private final Provider<SchedulerProvider> navigatorProvider;

  /**
   * The NotificationManager comes from the graph; this factory does not obtain it from a Context
   * itself.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * The same VpnNotificationChannel type also feeds VpnNotificationFactory_Factory. The controller
   * and the notification factory it receives can therefore share one channel if the graph binds a
   * single instance.
   */
  private final Provider<VpnNotificationChannel> notificationConfigProvider;

  private final Provider<VpnNotificationFactory> notificationFactoryProvider;

  public VpnNotificationController_Factory(
      AppModule module,
      Provider<BillingGateway> connectionSourceProvider,
      Provider<SchedulerProvider> navigatorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<VpnNotificationChannel> notificationConfigProvider,
      Provider<VpnNotificationFactory> notificationFactoryProvider) {
    this.module = module;
    this.connectionSourceProvider = connectionSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationConfigProvider = notificationConfigProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
  }

  /**
   * Static form for callers that already hold the five dependencies. Its argument order matches
   * the module method.
   */
  public static VpnNotificationController provideVpnNotificationController(
      AppModule instance,
      BillingGateway connectionSource,
      SchedulerProvider navigator,
      NotificationManager notificationManager,
      VpnNotificationChannel notificationConfig,
      VpnNotificationFactory notificationFactory) {
    return Preconditions.checkNotNull(instance.provideVpnNotificationController(
        connectionSource, navigator, notificationManager, notificationConfig, notificationFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VpnNotificationController_Factory create(
      AppModule module,
      Provider<BillingGateway> connectionSourceProvider,
      Provider<SchedulerProvider> navigatorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<VpnNotificationChannel> notificationConfigProvider,
      Provider<VpnNotificationFactory> notificationFactoryProvider) {
    return new VpnNotificationController_Factory(
        module, connectionSourceProvider, navigatorProvider,
        notificationManagerProvider, notificationConfigProvider, notificationFactoryProvider);
  }

  /**
   * All Provider.get() calls happen before the module is invoked, so a failing dependency aborts
   * before any controller is created.
   */
  @Override
  public VpnNotificationController get() {
    return provideVpnNotificationController(
        module,
        connectionSourceProvider.get(),
        navigatorProvider.get(),
        notificationManagerProvider.get(),
        notificationConfigProvider.get(),
        notificationFactoryProvider.get());
  }
}
