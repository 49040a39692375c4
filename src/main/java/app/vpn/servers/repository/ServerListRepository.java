/*
 * Serves server locations from the VPN SDK and manages its server list. getLocations fetches
 * countries, maps each pop to a domain ServerLocation and emits the list only if it is non-empty;
 * refresh asks the SDK to update countries and reports only completion; clear empties the
 * process-wide ServerListCache without touching the SDK. SDK failures in refresh and getLocations
 * are translated through mapThrowable, backed by a NetworkExceptionMapper that each repository
 * owns.
 */
package app.vpn.servers.repository;

import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;
import app.model.ServerLocation;
import app.service.LocationService;
import app.vpn.error.mapper.ExceptionMapper;
import app.vpn.error.mapper.NetworkExceptionMapper;
import app.vpn.sdk.VpnSdk;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ServerListRepository implements LocationService, ExceptionMapper {

  private final NetworkExceptionMapper errorMapper;
  private final VpnSdk vpnSdk;

  public ServerListRepository(VpnSdk vpnSdk) {
    Intrinsics.checkParameterIsNotNull(vpnSdk, "vpnSdk");
    this.errorMapper = new NetworkExceptionMapper();
    this.vpnSdk = vpnSdk;
  }

  /** Clears the locally cached server list. */
  @Override
  public Completable clear() {
    // Creating the Completable does nothing; the cache is cleared only when it is subscribed, and
    // again on each subscription.
    Completable completable = Completable.create(ServerCacheClearer.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi\u2026er.onComplete()\n        }");
    return completable;
  }

  /** Asks the VPN SDK to update its server list. */
    @Override
    public Completable refresh() {

      // Local function class so that the mapper can call this repository's mapThrowable on
      // failure.
      final class UpdateErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
        UpdateErrorMapper() {
          super(1);
        }

        @Override
        public final Throwable invoke(Throwable it) {
          Intrinsics.checkParameterIsNotNull(it, "it");
          return ServerListRepository.this.mapThrowable(it);
        }
      }

      // SDK failures pass through mapThrowable before reaching subscribers; ignoreElement drops the
      // success value, so callers see only completion or an error.
      Completable completable = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.updateCountries()), new UpdateErrorMapper()).ignoreElement();
      Intrinsics.checkExpressionValueIsNotNull(completable, "vpnSdk.updateServerList(\u2026         .ignoreElement()");
      return completable;
    }

    @Override
    public Maybe<List<ServerLocation>> getLocations() {

      final class FetchErrorMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {
        FetchErrorMapper() {
          super(1);
        }

        @Override
        public final Throwable invoke(Throwable it) {
          Intrinsics.checkParameterIsNotNull(it, "it");
          return ServerListRepository.this.mapThrowable(it);
        }
      }

    // Errors are mapped only for the SDK fetch; the list is then streamed by ToPopsMapper,
    // converted item by item and collected. Example: three pops yield a Maybe of three
    // ServerLocations in the same order, and zero pops yield an empty Maybe.
    Maybe<List<ServerLocation>> pops = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(vpnSdk.getCountries()), new FetchErrorMapper())
        .flatMapObservable(ToPopsMapper.INSTANCE)
        .map(PopLocationMapper.INSTANCE)
        .toList()
        .flatMapMaybe(PopListFilter.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(pops, "vpnSdk.getCountries()\n  \u2026be.just(it)\n            }");
    return pops;
  }

  @Override
  public Throwable mapThrowable(Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    return errorMapper.mapThrowable(throwable);
  }
}
