package app.vpn.usecase;

import app.model.IpGeoLocationInfo;

import i.b.d0.f_2;
import i.b.v;

import j.x.d.j_2;

final class GeoInfoMapper<T, R> implements f_2 {

  public final v<IpGeoLocationInfo> toGeoInfo(g.d.d.g.m.f_2 vpnGeoData) {
    j_2.b(vpnGeoData, "vpnGeoData");

    String externalIp = vpnGeoData.e();
    String isoCountryCode = vpnGeoData.f();
    String isp = vpnGeoData.g();

    // Only isp is checked for null; externalIp and isoCountryCode are passed on as received.
    if (isp == null) {
      j_2.a();
    }

    double latitude = vpnGeoData.h();
    double longitude = vpnGeoData.i();

    return v.b(new IpGeoLocationInfo(externalIp, isoCountryCode, isp, latitude, longitude));
  }

  @Override
  public Object a(Object o) {
    return toGeoInfo((g.d.d.g.m.f_2) o);
  }

  public static final GeoInfoMapper INSTANCE = new GeoInfoMapper();
}
