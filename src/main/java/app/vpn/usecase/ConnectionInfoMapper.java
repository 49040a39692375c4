package app.vpn.usecase;

import g.d.d.g.m.c;
import app.location.model.CityAndCountryServerLocation;
import app.model.Server;
import app.model.ServerHost;

import i.b.d0.f_2;
import i.b.v;

import j.x.d.j_2;

final class ConnectionInfoMapper<T, R> implements f_2 {

  public final v<Server> toConnectionInfo(c connectionInfo) {
    j_2.b(connectionInfo, "connectionInfo");

    // The reported location is always built as a CityAndCountryServerLocation, never a
    // country-only one.
    ServerHost serverHost = new ServerHost(connectionInfo.e(), connectionInfo.d());
    CityAndCountryServerLocation serverCityAndCountry = new CityAndCountryServerLocation(connectionInfo.a(), connectionInfo.b(), connectionInfo.c());

    return v.b(new Server(serverHost, serverCityAndCountry));
  }

  @Override
  public Object a(Object o) {
    return toConnectionInfo((c) o);
  }

  public static final ConnectionInfoMapper INSTANCE = new ConnectionInfoMapper();
}
