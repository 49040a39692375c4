/*
 * Exposes VPN status, server info, geolocation, connect and disconnect as Rx types built on
 * VpnSdk. Each public operation attaches error handling that sends failures through mapThrowable,
 * which delegates to one NetworkExceptionMapper. connect builds a ConnectionConfiguration from the
 * SDK's stored VPN credentials, falling back to the given ones. It then picks an explicit server,
 * a city or country location, or the nearest server, in that order. Connection attempts carry two
 * notifications from the factory, toConnectionState turns SDK integer states into ConnectionStatus
 * values, and the static ...For methods let helper classes reach private members.
 */
package app.vpn.usecase;

import timber.log.Timber;
import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;
import app.vpn.error.mapper.ExceptionMapper;
import app.vpn.error.mapper.NetworkExceptionMapper;
import app.vpn.mapping.VpnMappers;
import app.vpn.servers.error.ServerNotSelectedException;
import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;
import app.service.VpnManager;
import app.model.ConnectionSettings;
import app.model.ConnectionStatus;
import app.model.Credentials;
import app.model.IpGeoLocationInfo;
import app.model.Server;
import app.model.ServerLocation;
import com.velvivia.consumervpn.presentation.notification.NotificationProvider;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import app.vpn.core.sdk.model.ConnectionConfiguration;
import app.vpn.core.sdk.model.ConnectionProtocol;
import app.vpn.core.sdk.model.VpnNotification;
import app.vpn.core.sdk.model.VpnPop;
import app.vpn.core.sdk.model.VpnState;
import app.vpn.sdk.VpnSdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Callable;

/**
 * A {@link VpnManager} implementation that uses the VPN SDK to communicate with the server.
 */
public final class VpnConnectionRepository implements VpnManager, ExceptionMapper {

  /**
   * Every SDK call goes through this field. Package helper classes read it through getVpnSdk.
   */
  private final VpnSdk vpnSdk;
  /**
   * Asked for new notifications each time a connection attempt builds its notification states.
   */
  private final VpnNotificationFactory vpnNotificationFactory;
  /**
   * The only mapper behind mapThrowable, shared by every error path in this class and by
   * ThrowableMapper.
   */
  private final NetworkExceptionMapper errorMapper;

  public VpnConnectionRepository(VpnSdk vpnSdk, VpnNotificationFactory vpnNotificationFactory) {
    Intrinsics.checkNotNullParameter(vpnSdk, "vpnSdk");
    Intrinsics.checkNotNullParameter(vpnNotificationFactory, "vpnNotificationFactory");

    errorMapper = new NetworkExceptionMapper();
    this.vpnSdk = vpnSdk;
    this.vpnNotificationFactory = vpnNotificationFactory;
  }

  /**
   * Deferred, so isVpnActive is read on each subscription. If it throws, defer turns the exception
   * into an error signal, which is then mapped.
   */
  @Override
  public Single<Boolean> isEnabled() {
    Single<Boolean> single = Single.defer(new Callable() {
      @Override
      public final Single<Boolean> call() {
        return Single.just(Boolean.valueOf(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).isVpnActive()));
      }
    }).onErrorResumeNext(new Function<Throwable, SingleSource<? extends Boolean>>() {
      @Override
      public final Single<Boolean> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.error(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    Intrinsics.checkNotNullExpressionValue(single, "Single.defer {\n        S…r(mapThrowable(it))\n    }");

    return single;
  }

  @Override
  public Single<ConnectionStatus> getConnectionStatus() {
    // Unlike isEnabled, vpnSdk.getTunnelState() is called when this method runs, so a throw from
    // it leaves the method before the error mapping below is attached.
    Single<ConnectionStatus> single = Single.just(Integer.valueOf(vpnSdk.getTunnelState())).flatMap(new Function() {
      // Converts the raw tunnel state through toConnectionState. For example, 2 becomes CONNECTED,
      // and 7 is logged and becomes UNKNOWN.
      public final Single toStatus(Integer it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return Single.just(VpnConnectionRepository.toConnectionStateFor(VpnConnectionRepository.this, it.intValue()));
      }

      @Override
      public Object apply(Object o1) {
        return toStatus((Integer) o1);
      }
    }).onErrorResumeNext(new Function<Throwable, SingleSource<? extends ConnectionStatus>>() {
      // Only errors raised after the state was read reach this mapping, because the SDK call has
      // already run.
      @Override
      public final Single<ConnectionStatus> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.error(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    Intrinsics.checkNotNullExpressionValue(single, "Single.just(vpnSdk.getCo…owable(it))\n            }");

    return single;
  }

  /**
   * Same pattern as isEnabled: isConnected is read per subscription, and a throw becomes a mapped
   * error.
   */
  @Override
  public Single<Boolean> isConnected() {
    Single<Boolean> single = Single.defer(new Callable() {
      @Override
      public final Single<Boolean> call() {
        return Single.just(Boolean.valueOf(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).isConnected()));
      }
    }).onErrorResumeNext(new Function<Throwable, SingleSource<? extends Boolean>>() {
      @Override
      public final Single<Boolean> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.error(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    Intrinsics.checkNotNullExpressionValue(single, "Single.defer {\n        S…r(mapThrowable(it))\n    }");

    return single;
  }

  /**
   * getVpnConnectionInfo runs when this method is called, so a throw from it leaves the method
   * directly. A null result makes Single.just throw NullPointerException at this point.
   */
  @Override
  public Single<Server> getServer() {
    Single<Server> single = Single.just(vpnSdk.getVpnConnectionInfo()).flatMap(ConnectionInfoMapper.INSTANCE);

    Intrinsics.checkNotNullExpressionValue(single, "Single.just(vpnSdk.getCo…rLocation))\n            }");

    // Forwards each error to mapThrowable. It wraps the whole Single, so errors raised inside
    // ConnectionInfoMapper are mapped too.
    final class CurrentLocationErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      CurrentLocationErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    return RxExtensionsKt.onErrorMapSingle(single, new CurrentLocationErrorMapper());
  }

  /**
   * The SDK geo request is converted with toSingle, and its errors are mapped before the flatMap.
   * An error raised by GeoInfoMapper, such as one for a null city, is therefore not passed through
   * GeoInfoErrorMapper.
   */
  @Override
  public Single<IpGeoLocationInfo> getIpGeoLocation() {
    final class GeoInfoErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      GeoInfoErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    Single<IpGeoLocationInfo> single = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.getGeoData()), new GeoInfoErrorMapper())
        .flatMap(GeoInfoMapper.INSTANCE);

    Intrinsics.checkNotNullExpressionValue(single, "vpnSdk.fetchGeoInfo()\n  …          )\n            }");

    return single;
  }

  /**
   * vpnSdk.disconnect() is invoked when this method runs, and toSingle adapts what it returns.
   * ignoreElement drops the result, so subscribers see only completion or a mapped error.
   */
  @Override
  public Completable disconnect() {
    final class DisconnectErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      DisconnectErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    Completable completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.disconnect()), new DisconnectErrorMapper())
        .ignoreElement();

    Intrinsics.checkNotNullExpressionValue(completable, "vpnSdk.disconnect()\n    …\n        .ignoreElement()");

    return completable;
  }

  /**
   * Everything inside defer runs per subscription, so the configuration is built and the route
   * chosen only when subscribed. An explicit server wins. Otherwise a city or country location
   * goes to connectToConnectionType, and any other location, including null, connects to the
   * nearest server.
   */
  @Override
  public Completable connect(final ConnectionSettings.ConnectionProtocol general, final ConnectionSettings.ConnectionMode connectionRequest,
                               final Credentials credentials) {
    Intrinsics.checkNotNullParameter(general, "general");
    Intrinsics.checkNotNullParameter(connectionRequest, "connectionRequest");
    Intrinsics.checkNotNullParameter(credentials, "credentials");

    Completable completable = Completable.defer(new Callable<CompletableSource>() {
      @Override
      public final CompletableSource call() {
        Completable result;
        // Built before routing, so a throw while reading the SDK credentials is caught by defer
        // and mapped like a connection failure.
        ConnectionConfiguration connectionConfig = VpnConnectionRepository.buildConfigFor(VpnConnectionRepository.this, credentials, general);
        Server server = connectionRequest.getServer();

        // connectToLocationFor always returns a Completable, so result is null only when there is
        // no server, which is what sends control to the location branch.
        if (server != null) {
          result = VpnConnectionRepository.connectToLocationFor(VpnConnectionRepository.this, server, connectionConfig);
        } else {
          result = null;
        }
        if (result != null) {
          return result;
        } else {
          VpnConnectionRepository repository = VpnConnectionRepository.this;
          ServerLocation location = connectionRequest.getLocation();

          boolean locationHasConnectionType;
          // For example, a CountryServerLocation sets this to true and later searches pops for its
          // country. A ServerLocation of any other kind goes to the nearest server.
          if (location instanceof CityAndCountryServerLocation || location instanceof CountryServerLocation) {
            locationHasConnectionType = true;
          } else {
            locationHasConnectionType = false;
          }

          if (locationHasConnectionType) {
            return VpnConnectionRepository.connectToConnectionTypeFor(repository, connectionRequest.getLocation(), connectionConfig);
          } else {
            return VpnConnectionRepository.connectToNearestFor(repository, connectionConfig);
          }
        }
      }
    }).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
      @Override
      public final Completable apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Catches errors from whichever route ran, including ServerNotSelectedException and
        // NoServersFoundException, and passes them through mapThrowable.
        return Completable.error(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    Intrinsics.checkNotNullExpressionValue(completable, "Completable.defer {\n    …r(mapThrowable(it))\n    }");

    return completable;
  }

  /**
   * Subscribes to getIpGeoLocation only for its effect and drops the value. The mapping applied
   * here also covers errors from GeoInfoMapper, which getIpGeoLocation leaves unmapped.
   */
  @Override
  public Completable refreshIpGeoLocation() {
    final class RefreshGeoErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      RefreshGeoErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    Completable completable = RxExtensionsKt.onErrorMapSingle(getIpGeoLocation(), new RefreshGeoErrorMapper())
        .ignoreElement();

    Intrinsics.checkNotNullExpressionValue(completable, "fetchGeoInfo()\n         …         .ignoreElement()");

    return completable;
  }

  @Override
  public Observable<ConnectionStatus> observeConnectionStatus() {
    // flatMap does not keep event order across its inner sources. A status held back by an
    // authentication-failure disconnect can therefore be emitted after the statuses of later
    // events.
    Observable<ConnectionStatus> observable =
        RxConvertersKt.toObservable(vpnSdk.getState())
            .flatMap(new Function() {
              // Each state event is handled on its own; the failure check reads the SDK's current
              // getDetailedStateText(), not a field of the event.
              public final Observable toStatus(VpnState it) {
                Observable result;
                Intrinsics.checkNotNullParameter(it, "it");

                // On an authentication failure the VPN is disconnected before the state is emitted.
                result = Intrinsics.areEqual(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).getDetailedStateText(), "Authentication failure")
                    ? RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).disconnect())
                    .ignoreElement()
                    .andThen(Observable.just(VpnConnectionRepository.toConnectionStateFor(VpnConnectionRepository.this, it.getState())))

                    : Observable.just(VpnConnectionRepository.toConnectionStateFor(VpnConnectionRepository.this, it.getState()));

                // Both branches emit the status derived from it.getState(). If the disconnect
                // fails, that event emits nothing, and the error ends the stream through the
                // mapper below.
                return result;
              }

              @Override
              public Object apply(Object o1) {
                return toStatus((VpnState) o1);
              }
            });

    Intrinsics.checkNotNullExpressionValue(observable, "vpnSdk.listenToConnectSt…          }\n            }");

    final class ConnectionStateErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      ConnectionStateErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // Errors from the SDK state stream and from failed disconnects end the Observable after
    // mapThrowable converts them.
    return RxExtensionsKt.onErrorMapObservable(observable, new ConnectionStateErrorMapper());
  }

  /**
   * Username and password fall back separately. If the SDK holds a VPN username but a null
   * password, the SDK username is paired with the given password. getVpnCredentials is read once
   * for each field.
   */
  private final ConnectionConfiguration buildConnectionConfig(Credentials credentials,
                                          ConnectionSettings.ConnectionProtocol connectionProtocol) {
    String vpnUsername = vpnSdk.getVpnCredentials().getUsername();

    if (vpnUsername == null) {
      vpnUsername = credentials.getUsername();
    }

    String vpnPassword = vpnSdk.getVpnCredentials().getPassword();

    if (vpnPassword == null) {
      vpnPassword = credentials.getPassword();
    }

    ConnectionConfiguration.Builder builder = new ConnectionConfiguration.Builder(vpnUsername, vpnPassword);
    // Scramble, reconnect, protocol and port come from the user's protocol settings, with protocol
    // and port converted by VpnMappers. LAN access, the OPENVPN connection protocol and the MTU
    // are fixed.
    builder.setScramble(connectionProtocol.isScrambleOn());
    builder.setReconnect(connectionProtocol.isReconnectOn());
    builder.setVpnProtocol(VpnMappers.toVpnProtocol(connectionProtocol.getProtocol()));
    builder.setVpnPort(VpnMappers.toVpnPort(connectionProtocol.getPort()));
    builder.setLocalLanAllowed(false);
    builder.setConnectionProtocol(ConnectionProtocol.OPENVPN);
    builder.setMtu(0);
    return builder.build();
  }

  /**
   * Creates a new provider on every call and pairs its notification with its id. Connection
   * methods call this on each attempt.
   */
  private final VpnNotification primaryNotificationState() {
    NotificationProvider notificationProvider = vpnNotificationFactory.createConnectingNotification();

    return new VpnNotification(notificationProvider.getNotification(), notificationProvider.getNotificationId());
  }

  /**
   * Same as primaryNotificationState but built from createPermissionRevokedNotification. It is
   * passed to the SDK alongside the primary state.
   */
  private final VpnNotification secondaryNotificationState() {
    NotificationProvider notificationProvider = vpnNotificationFactory.createPermissionRevokedNotification();

    return new VpnNotification(notificationProvider.getNotification(), notificationProvider.getNotificationId());
  }

  /**
   * Both notification states and the SDK call are made when this method runs, not at subscription;
   * inside connect, defer already delays that until subscription. The SDK result is dropped.
   */
  private final Completable connectToNearest(ConnectionConfiguration connectionConfig) {
    final class NearestConnectErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      NearestConnectErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    Completable completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.connectNearest(this.primaryNotificationState(), this.secondaryNotificationState(), connectionConfig)),
        new NearestConnectErrorMapper())
        .ignoreElement();

    Intrinsics.checkNotNullExpressionValue(completable, "vpnSdk.connectToNearest(…         .ignoreElement()");

    return completable;
  }

  /**
   * Connects to one pop chosen by LocationConnectTask. The SDK call and the notification states
   * are made when this method runs, and the SDK result is dropped.
   */
  private final Completable connectToServer(VpnPop serverLocation, ConnectionConfiguration connectionConfig) {
    final class ServerConnectErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
      ServerConnectErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    Completable completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.connectToPop(serverLocation, this.primaryNotificationState(), this.secondaryNotificationState(), connectionConfig)),
        new ServerConnectErrorMapper())
        .ignoreElement();

    Intrinsics.checkNotNullExpressionValue(completable, "vpnSdk.connectToNearest(…\n        .ignoreElement()");

    return completable;
  }

  /**
   * Deferred, so the SDK call happens on each subscription. connect passes only a non-null server,
   * so ServerNotSelectedException arises only when a null server is given directly.
   */
  private final Completable connectToLocation(final Server server, final ConnectionConfiguration connectionConfig) {
    Completable completable = Completable.defer(new Callable<CompletableSource>() {
      @Override
      public final CompletableSource call() {
        Completable result;

        final class LocationConnectErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
          LocationConnectErrorMapper() {
            super(1);
          }

          @Override
          public final Throwable invoke(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return VpnConnectionRepository.this.mapThrowable(it);
          }
        }

        if (server != null) {
          // The SDK's connectToServer takes the configuration before the secondary notification,
          // an argument order that differs from connectNearest and connectToPop.
          result = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).connectToServer(VpnMappers.toVpnServer(server), VpnConnectionRepository.primaryNotificationOf(VpnConnectionRepository.this), connectionConfig, VpnConnectionRepository.secondaryNotificationOf(VpnConnectionRepository.this))),
              new LocationConnectErrorMapper())
              .ignoreElement();
        } else {
          result = Completable.error(new ServerNotSelectedException());
        }

        return result;
      }
    });

    Intrinsics.checkNotNullExpressionValue(completable, "Completable.defer {\n    …ailure())\n        }\n    }");

    return completable;
  }

  /**
   * Defers LocationConnectTask, which checks the location type and queries the SDK for pops only
   * when subscribed.
   */
  private final Completable connectToConnectionType(ServerLocation location, ConnectionConfiguration connectionConfig) {
    Completable completable = Completable.defer(new LocationConnectTask(this, location, connectionConfig));

    Intrinsics.checkNotNullExpressionValue(completable, "Completable.defer {\n\n   … mapThrowable(it) }\n    }");

    return completable;
  }

  /**
   * The single point of error conversion; changing NetworkExceptionMapper changes the errors of
   * every public method here.
   */
  public Throwable mapThrowable(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");

    return errorMapper.mapThrowable(throwable);
  }

  /**
   * This and the static ...For methods below let anonymous and package-level helper classes call
   * private members on an explicit repository.
   */
  public static final ConnectionConfiguration buildConfigFor(VpnConnectionRepository repository, Credentials credentials,
                                       ConnectionSettings.ConnectionProtocol connectionProtocol) {
    return repository.buildConnectionConfig(credentials, connectionProtocol);
  }

  /**
   * Translates SDK tunnel-state integers: 0 to 3 map to the four listed statuses. Any other value,
   * such as 4 or -1, is logged with Timber and becomes UNKNOWN.
   */
  private final ConnectionStatus toConnectionState(int state) {
    ConnectionStatus status;

    switch (state) {
      case 0:
        status = ConnectionStatus.DISCONNECTED;
        break;
      case 1:
        status = ConnectionStatus.CONNECTING;
        break;
      case 2:
        status = ConnectionStatus.CONNECTED;
        break;
      case 3:
        status = ConnectionStatus.ERROR;
        break;
      default: {
        Timber.e("An unknown state received: " + state);
        status = ConnectionStatus.UNKNOWN;
        break;
      }
    }
    return status;
  }

  public static final VpnNotification primaryNotificationOf(VpnConnectionRepository repository) {
    return repository.primaryNotificationState();
  }

  public static final VpnNotification secondaryNotificationOf(VpnConnectionRepository repository) {
    return repository.secondaryNotificationState();
  }

  /**
   * Used by connect and by LocationConnectTask for locations that are neither city-and-country nor
   * country.
   */
  public static final Completable connectToNearestFor(VpnConnectionRepository repository, ConnectionConfiguration connectionConfig) {
    return repository.connectToNearest(connectionConfig);
  }

  /**
   * Used by ConnectForInfoMapper and ConnectForConfigMapper once a pop has been chosen.
   */
  public static final Completable connectToServerFor(VpnConnectionRepository repository, VpnPop serverLocation, ConnectionConfiguration connectionConfig) {
    return repository.connectToServer(serverLocation, connectionConfig);
  }

  /**
   * Gives LocationConnectTask and the anonymous callables access to the private SDK field.
   */
  public static final VpnSdk getVpnSdk(VpnConnectionRepository repository) {
    return repository.vpnSdk;
  }

  public static final ConnectionStatus toConnectionStateFor(VpnConnectionRepository repository, int state) {
    return repository.toConnectionState(state);
  }

  public static final Completable connectToLocationFor(VpnConnectionRepository repository, Server server, ConnectionConfiguration connectionConfig) {
    return repository.connectToLocation(server, connectionConfig);
  }

  public static final Completable connectToConnectionTypeFor(VpnConnectionRepository repository, ServerLocation location, ConnectionConfiguration connectionConfig) {
    return repository.connectToConnectionType(location, connectionConfig);
  }
}
