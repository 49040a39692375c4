/*
 * Converts the SDK's current connection info into the app's Server model, wrapped in a Single.
 * VpnConnectionRepository.getServer uses INSTANCE as its flatMap step.
 */
package app.vpn.usecase;

import app.vpn.core.sdk.model.VpnConnectionInfo;
import app.location.model.CityAndCountryServerLocation;
import app.model.Server;
import app.model.ServerHost;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConnectionInfoMapper<T, R> implements Function {

  public final Single<Server> toConnectionInfo(VpnConnectionInfo connectionInfo) {
    Intrinsics.checkNotNullParameter(connectionInfo, "connectionInfo");

    // The host comes from the name and IP, and the location from city, country and country code.
    // The remaining Server constructor arguments are constants, identical for every connection
    // mapped here.
    ServerHost serverHost = new ServerHost(connectionInfo.getName(), connectionInfo.getIp());
    CityAndCountryServerLocation serverCityAndCountry = new CityAndCountryServerLocation(connectionInfo.getCity(), connectionInfo.getCountry(), connectionInfo.getCountryCode());

    return Single.just(new Server(serverHost, serverCityAndCountry, false, 0L, 0, 28, null));
  }

  @Override
  public Object apply(Object o) {
    return toConnectionInfo((VpnConnectionInfo) o);
  }

  public static final ConnectionInfoMapper INSTANCE = new ConnectionInfoMapper();
}
