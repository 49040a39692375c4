/*
 * Chooses and starts a connection for a ServerLocation when its Completable is subscribed;
 * VpnConnectionRepository passes it to Completable.defer as the Callable. A city-and-country
 * location asks the SDK for one pop, a country location searches pops and uses the first, and any
 * other location connects to the nearest server. Every branch ends in connectToServerFor or
 * connectToNearestFor with the shared configuration, and all errors pass through ThrowableMapper
 * to the repository.
 */
package app.vpn.usecase;

import kotlin.jvm.internal.Intrinsics;
import app.vpn.core.sdk.model.ConnectionConfiguration;
import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;
import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;
import app.model.ServerLocation;
import app.vpn.servers.error.NoServersFoundException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;

import java.util.concurrent.Callable;

final class LocationConnectTask<V> implements Callable<CompletableSource> {

  final VpnConnectionRepository repository;
  final ServerLocation location;

  final ConnectionConfiguration connectionConfig;

  LocationConnectTask(VpnConnectionRepository repository, ServerLocation location, ConnectionConfiguration connectionConfig) {
    this.repository = repository;
    this.location = location;
    this.connectionConfig = connectionConfig;
  }

  @Override
  public final Completable call() {
    Completable completable;

    // The city check comes first, so a location that is both types takes the single-pop path. A
    // null location fails both checks and connects to the nearest server.
    if (this.location instanceof CityAndCountryServerLocation) {
      completable = RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(this.repository)
          .getPop(((CityAndCountryServerLocation) this.location).getCountryCode(), ((CityAndCountryServerLocation) this.location).getCity()))
          .flatMapCompletable(new ConnectForInfoMapper(this));
    } else if (this.location instanceof CountryServerLocation) {
      // An empty search result would otherwise complete without connecting; switchIfEmpty turns it
      // into NoServersFoundException instead.
      completable = RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(this.repository)
          .searchPops(((CountryServerLocation) this.location).getCountry()))
          .flattenAsObservable(IdentityListMapper.INSTANCE)
          .firstElement()
          .switchIfEmpty(Maybe.error(new NoServersFoundException()))
          .flatMapCompletable(new ConnectForConfigMapper(this));
    } else {
      completable = VpnConnectionRepository.connectToNearestFor(this.repository, this.connectionConfig);
    }

    Intrinsics.checkNotNullExpressionValue(completable, "when (location) {\n      …nnectionConfig)\n        }");

    return RxExtensionsKt.onErrorMapCompletable(completable, new ThrowableMapper(this));
  }
}
