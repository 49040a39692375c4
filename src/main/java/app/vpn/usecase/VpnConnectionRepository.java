package app.vpn.usecase;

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

import g.d.d.g.m.b;
import g.d.d.g.m.h_2;
import g.d.d.g.m.i_2;
import g.d.d.g.m.m_2;

import i.b.d0.f_2;
import i.b.p_2;
import i.b.v;
import i.b.z;

import j.x.c.l_2;
import j.x.d.j_2;
import j.x.d.k_2;

import java.util.concurrent.Callable;

/**
 * A {@link VpnManager} implementation that uses the VPN SDK to communicate with the server.
 */
public final class VpnConnectionRepository implements VpnManager, ExceptionMapper {

  private final g.d.d.g.a vpnSdk;
  private final VpnNotificationFactory vpnNotificationFactory;
  private final NetworkExceptionMapper errorMapper;

  public VpnConnectionRepository(g.d.d.g.a vpnSdk, VpnNotificationFactory vpnNotificationFactory) {
    j_2.b(vpnSdk, "vpnSdk");
    j_2.b(vpnNotificationFactory, "vpnNotificationFactory");

    // Every public operation sends its errors through this one mapper, by way of mapThrowable.
    errorMapper = new NetworkExceptionMapper();
    this.vpnSdk = vpnSdk;
    this.vpnNotificationFactory = vpnNotificationFactory;
  }

  @Override
  public v<Boolean> isEnabled() {
    // The SDK state is read inside the Callable, not when isEnabled is called; a failure there
    // goes through mapThrowable before reaching the subscriber.
    v<Boolean> single = v.a(new Callable() {
      @Override
      public final v<Boolean> call() {
        return v.b(Boolean.valueOf(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).i()));
      }
    }).g(new f_2<Throwable, z<? extends Boolean>>() {
      @Override
      public final v<Boolean> a(Throwable it) {
        j_2.b(it, "it");
        return v.b(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    j_2.a(single, "Single.defer {\n        S…r(mapThrowable(it))\n    }");

    return single;
  }

  @Override
  public v<ConnectionStatus> getConnectionStatus() {
    // Unlike isEnabled, vpnSdk.h() is called when this method runs, so a throw from it leaves the
    // method before the error mapping below is attached.
    v<ConnectionStatus> single = v.b(Integer.valueOf(vpnSdk.h())).a(new f_2() {
      public final v a(Integer it) {
        j_2.b(it, "it");

        // The raw integer becomes a ConnectionStatus through toConnectionState; values outside 0
        // to 3 give UNKNOWN.
        return v.b(VpnConnectionRepository.toConnectionStateFor(VpnConnectionRepository.this, it.intValue()));
      }

      @Override
      public Object a(Object o1) {
        return a((Integer) o1);
      }
    }).g(new f_2<Throwable, z<? extends ConnectionStatus>>() {
      @Override
      public final v<ConnectionStatus> a(Throwable it) {
        j_2.b(it, "it");
        return v.b(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    j_2.a(single, "Single.just(vpnSdk.getCo…owable(it))\n            }");

    return single;
  }

  @Override
  public v<Boolean> isConnected() {
    v<Boolean> single = v.a(new Callable() {
      @Override
      public final v<Boolean> call() {
        return v.b(Boolean.valueOf(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).c()));
      }
    }).g(new f_2<Throwable, z<? extends Boolean>>() {
      @Override
      public final v<Boolean> a(Throwable it) {
        j_2.b(it, "it");
        return v.b(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    j_2.a(single, "Single.defer {\n        S…r(mapThrowable(it))\n    }");

    return single;
  }

  @Override
  public v<Server> getServer() {
    // The connection info is read when getServer is called; only errors raised after that are
    // mapped.
    v<Server> single = v.b(vpnSdk.l()).a(ConnectionInfoMapper.INSTANCE);

    j_2.a(single, "Single.just(vpnSdk.getCo…rLocation))\n            }");

    final class CurrentLocationErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      CurrentLocationErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    return RxExtensionsKt.onErrorMapSingle(single, new CurrentLocationErrorMapper());
  }

  @Override
  public v<IpGeoLocationInfo> getIpGeoLocation() {
    final class GeoInfoErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      GeoInfoErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // Errors are mapped before GeoInfoMapper runs, so a failure inside GeoInfoMapper is not mapped
    // here.
    v<IpGeoLocationInfo> single = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.e()), new GeoInfoErrorMapper())
        .a(GeoInfoMapper.INSTANCE);

    j_2.a(single, "vpnSdk.fetchGeoInfo()\n  …          )\n            }");

    return single;
  }

  @Override
  public i.b.b disconnect() {
    final class DisconnectErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      DisconnectErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // The SDK disconnect result is dropped; callers see only completion or a mapped error.
    i.b.b completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.a()), new DisconnectErrorMapper())
        .c();

    j_2.a(completable, "vpnSdk.disconnect()\n    …\n        .ignoreElement()");

    return completable;
  }

  @Override
  public i.b.b connect(final ConnectionSettings.ConnectionProtocol general, final ConnectionSettings.ConnectionMode connectionRequest,
                               final Credentials credentials) {
    j_2.b(general, "general");
    j_2.b(connectionRequest, "connectionRequest");
    j_2.b(credentials, "credentials");

    // The config is built once per run of this callable and shared by whichever connect path is
    // taken.
    i.b.b completable = i.b.b.a(new Callable<i.b.f_2>() {
      @Override
      public final i.b.f_2 call() {
        i.b.b result;
        b connectionConfig = VpnConnectionRepository.buildConfigFor(VpnConnectionRepository.this, credentials, general);
        Server server = connectionRequest.getServer();

        // An explicit server wins. connectToLocation never returns null, so the fallback below is
        // reached only when the request has no server.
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
          // Only the city and country location types go to connectToConnectionType; any other
          // type, or a null location, connects to the nearest server.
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
    }).a(new f_2<Throwable, i.b.f_2>() {
      @Override
      public final i.b.b a(Throwable it) {
        j_2.b(it, "it");
        // Errors already mapped by the inner connect paths pass through mapThrowable again here.
        return i.b.b.a(VpnConnectionRepository.this.mapThrowable(it));
      }
    });

    j_2.a(completable, "Completable.defer {\n    …r(mapThrowable(it))\n    }");

    return completable;
  }

  @Override
  public i.b.b refreshIpGeoLocation() {
    final class RefreshGeoErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      RefreshGeoErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // getIpGeoLocation already maps its errors, so they are mapped a second time here; the geo
    // value itself is dropped.
    i.b.b completable = RxExtensionsKt.onErrorMapSingle(getIpGeoLocation(), new RefreshGeoErrorMapper())
        .c();

    j_2.a(completable, "fetchGeoInfo()\n         …         .ignoreElement()");

    return completable;
  }

  @Override
  public p_2<ConnectionStatus> observeConnectionStatus() {
    p_2<ConnectionStatus> observable =
        RxConvertersKt.toObservable(vpnSdk.f())
            .b(new f_2() {
              // Each state event is handled on its own; the failure check reads the SDK's current
              // k() value, not a field of the event.
              public final p_2 a(m_2 it) {
                p_2 result;
                j_2.b(it, "it");

                // On an authentication failure the VPN is disconnected before the state is emitted.
                result = j_2.a((Object) VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).k(), (Object) "Authentication failure")
                    ? RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).a())
                    .c()
                    .a(p_2.a(VpnConnectionRepository.toConnectionStateFor(VpnConnectionRepository.this, it.a())))

                    : p_2.a(VpnConnectionRepository.toConnectionStateFor(VpnConnectionRepository.this, it.a()));

                return result;
              }

              @Override
              public Object a(Object o1) {
                return a((m_2) o1);
              }
            });

    j_2.a(observable, "vpnSdk.listenToConnectSt…          }\n            }");

    final class ConnectionStateErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      ConnectionStateErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // Errors from the whole status stream, including the disconnect step, are mapped in one place.
    return RxExtensionsKt.onErrorMapObservable(observable, new ConnectionStateErrorMapper());
  }

  private final b buildConnectionConfig(Credentials credentials,
                                          ConnectionSettings.ConnectionProtocol connectionProtocol) {
    // VPN credentials stored in the SDK take precedence. Each field falls back on its own, so the
    // username can come from the SDK while the password comes from credentials.
    String vpnUsername = vpnSdk.j().g();

    if (vpnUsername == null) {
      vpnUsername = credentials.getUsername();
    }

    String vpnPassword = vpnSdk.j().f();

    if (vpnPassword == null) {
      vpnPassword = credentials.getPassword();
    }

    b.a builder = new b.a(vpnUsername, vpnPassword);
    builder.b(connectionProtocol.isScrambleOn());
    builder.a(connectionProtocol.isReconnectOn());
    builder.a(VpnMappers.toSdkModel(connectionProtocol.getProtocol()));
    builder.a(VpnMappers.toSdkModel(connectionProtocol.getPort()));
    // These three settings are fixed, OPENVPN among them, and do not follow connectionProtocol.
    builder.c(false);
    builder.a(g.d.d.g.m.d_2.OPENVPN);
    builder.a(0);
    return builder.a();
  }

  /**
   * A new connecting notification is created on every call, so each connect attempt builds its
   * own.
   */
  private final h_2 primaryNotificationState() {
    NotificationProvider notificationProvider = vpnNotificationFactory.createConnectingNotification();

    return new h_2(notificationProvider.getNotification(), notificationProvider.getNotificationId());
  }

  /**
   * Built alongside the connecting notification; every connect call to the SDK passes both.
   */
  private final h_2 secondaryNotificationState() {
    NotificationProvider notificationProvider = vpnNotificationFactory.createPermissionRevokedNotification();

    return new h_2(notificationProvider.getNotification(), notificationProvider.getNotificationId());
  }

  private final i.b.b connectToNearest(b connectionConfig) {
    final class NearestConnectErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      NearestConnectErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // Both notifications are built when connectToNearest is called, before anything subscribes.
    i.b.b completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.a(this.primaryNotificationState(), this.secondaryNotificationState(), connectionConfig)),
        new NearestConnectErrorMapper())
        .c();

    j_2.a(completable, "vpnSdk.connectToNearest(…         .ignoreElement()");

    return completable;
  }

  private final i.b.b connectToServer(i_2 serverLocation, b connectionConfig) {
    final class ServerConnectErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
      ServerConnectErrorMapper() {
        super(1);
      }

      @Override
      public final Throwable a(Throwable it) {
        j_2.b(it, "it");
        return VpnConnectionRepository.this.mapThrowable(it);
      }
    }

    // Argument order here is location, primary, secondary, config; connectToLocation passes config
    // before the secondary notification.
    i.b.b completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.a(serverLocation, this.primaryNotificationState(), this.secondaryNotificationState(), connectionConfig)),
        new ServerConnectErrorMapper())
        .c();

    j_2.a(completable, "vpnSdk.connectToNearest(…\n        .ignoreElement()");

    return completable;
  }

  private final i.b.b connectToLocation(final Server server, final b connectionConfig) {
    i.b.b completable = i.b.b.a(new Callable<i.b.f_2>() {
      @Override
      public final i.b.f_2 call() {
        i.b.b result;

        final class LocationConnectErrorMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {
          LocationConnectErrorMapper() {
            super(1);
          }

          @Override
          public final Throwable a(Throwable it) {
            j_2.b(it, "it");
            return VpnConnectionRepository.this.mapThrowable(it);
          }
        }

        // A null server fails with ServerNotSelectedException. connect() checks for null first, so
        // it never reaches this branch.
        if (server != null) {
          // The config comes before the secondary notification in this SDK call, unlike
          // connectToServer.
          result = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(VpnConnectionRepository.this).a(VpnMappers.toSdkModel(server), VpnConnectionRepository.primaryNotificationOf(VpnConnectionRepository.this), connectionConfig, VpnConnectionRepository.secondaryNotificationOf(VpnConnectionRepository.this))),
              new LocationConnectErrorMapper())
              .c();
        } else {
          result = i.b.b.a(new ServerNotSelectedException());
        }

        return result;
      }
    });

    j_2.a(completable, "Completable.defer {\n    …ailure())\n        }\n    }");

    return completable;
  }

  private final i.b.b connectToConnectionType(ServerLocation location, b connectionConfig) {
    // The choice between city, country and nearest is made in LocationConnectTask.
    i.b.b completable = i.b.b.a(new LocationConnectTask(this, location, connectionConfig));

    j_2.a(completable, "Completable.defer {\n\n   … mapThrowable(it) }\n    }");

    return completable;
  }

  /**
   * Single place where SDK errors become app errors; every mapper class in this package calls back
   * into it.
   */
  public Throwable mapThrowable(Throwable throwable) {
    j_2.b(throwable, "throwable");

    return errorMapper.mapThrowable(throwable);
  }

  /**
   * These static bridges let the nested callables and the package-level task and mapper classes
   * reach private members.
   */
  public static final b buildConfigFor(VpnConnectionRepository repository, Credentials credentials,
                                       ConnectionSettings.ConnectionProtocol connectionProtocol) {
    return repository.buildConnectionConfig(credentials, connectionProtocol);
  }

  /**
   * Maps 0 to DISCONNECTED, 1 to CONNECTING, 2 to CONNECTED and 3 to ERROR. Any other value, such
   * as 4 or -1, becomes UNKNOWN instead of failing.
   */
  private final ConnectionStatus toConnectionState(int $this$toConnectionState) {
    ConnectionStatus status;

    switch ($this$toConnectionState) {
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
        p.a.a.b("An unknown state received: " + $this$toConnectionState);
        status = ConnectionStatus.UNKNOWN;
        break;
      }
    }
    return status;
  }

  public static final h_2 primaryNotificationOf(VpnConnectionRepository repository) {
    return repository.primaryNotificationState();
  }

  public static final h_2 secondaryNotificationOf(VpnConnectionRepository repository) {
    return repository.secondaryNotificationState();
  }

  public static final i.b.b connectToNearestFor(VpnConnectionRepository repository, b connectionConfig) {
    return repository.connectToNearest(connectionConfig);
  }

  public static final i.b.b connectToServerFor(VpnConnectionRepository repository, i_2 serverLocation, b connectionConfig) {
    return repository.connectToServer(serverLocation, connectionConfig);
  }

  public static final g.d.d.g.a getVpnSdk(VpnConnectionRepository repository) {
    return repository.vpnSdk;
  }

  public static final ConnectionStatus toConnectionStateFor(VpnConnectionRepository repository, int state) {
    return repository.toConnectionState(state);
  }

  public static final i.b.b connectToLocationFor(VpnConnectionRepository repository, Server server, b connectionConfig) {
    return repository.connectToLocation(server, connectionConfig);
  }

  public static final i.b.b connectToConnectionTypeFor(VpnConnectionRepository repository, ServerLocation location, b connectionConfig) {
    return repository.connectToConnectionType(location, connectionConfig);
  }
}
