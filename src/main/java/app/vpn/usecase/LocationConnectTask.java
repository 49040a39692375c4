package app.vpn.usecase;

import g.d.d.g.m.b;
import app.location.model.CityAndCountryServerLocation;
import app.location.model.CountryServerLocation;
import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;
import app.model.ServerLocation;
import app.vpn.servers.error.NoServersFoundException;

import i.b.f_2;
import i.b.j_2;

import java.util.concurrent.Callable;

/**
 * Picks the connect path by location type; its errors go through the repository's mapper.
 */
final class LocationConnectTask<V> implements Callable<f_2> {

  final VpnConnectionRepository repository;
  final ServerLocation location;

  final b connectionConfig;

  LocationConnectTask(VpnConnectionRepository repository, ServerLocation location, b connectionConfig) {
    this.repository = repository;
    this.location = location;
    this.connectionConfig = connectionConfig;
  }

  @Override
  public final i.b.b call() {
    i.b.b completable;

    // For a city location, one server is looked up by country code and city, then connected to.
    if (this.location instanceof CityAndCountryServerLocation) {
      completable = RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(this.repository)
          .c(((CityAndCountryServerLocation) this.location).getCountryCode(), ((CityAndCountryServerLocation) this.location).getCity()))
          .b(new ConnectForInfoMapper(this));
    } else if (this.location instanceof CountryServerLocation) {
      // For a country location the SDK returns a list of servers. NoServersFoundException is
      // supplied for the case where none are emitted.
      completable = RxConvertersKt.toSingle(VpnConnectionRepository.getVpnSdk(this.repository)
          .a(((CountryServerLocation) this.location).getCountry()))
          .e(IdentityListMapper.INSTANCE)
          .b()
          .a(j_2.a(new NoServersFoundException()))
          .b(new ConnectForConfigMapper(this));
    } else {
      // Any other location type connects to the nearest server. connect() routes only city and
      // country locations here.
      completable = VpnConnectionRepository.connectToNearestFor(this.repository, this.connectionConfig);
    }

    j.x.d.j_2.a(completable, "when (location) {\n      …nnectionConfig)\n        }");

    // A single error mapping covers all three branches.
    return RxExtensionsKt.onErrorMapCompletable(completable, new ThrowableMapper(this));
  }
}
