/*
 * Maps SDK geo data to IpGeoLocationInfo, wrapped in a Single.
 * VpnConnectionRepository.getIpGeoLocation uses INSTANCE as its flatMap step.
 */
package app.vpn.usecase;

import app.model.IpGeoLocationInfo;

import app.vpn.core.sdk.model.VpnGeoData;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class GeoInfoMapper<T, R> implements Function {

  public final Single<IpGeoLocationInfo> toGeoInfo(VpnGeoData vpnGeoData) {
    Intrinsics.checkNotNullParameter(vpnGeoData, "vpnGeoData");

    String externalIp = vpnGeoData.getIp();
    String isoCountryCode = vpnGeoData.getCountryCode();
    // The city value fills the first IpGeoLocationInfo argument, the one this code calls isp.
    String isp = vpnGeoData.getCity();

    // A null city throws a NullPointerException here, and flatMap turns it into an error of the
    // resulting Single.
    if (isp == null) {
      Intrinsics.throwNpe();
    }

    double latitude = vpnGeoData.getLatitude();
    double longitude = vpnGeoData.getLongitude();

    return Single.just(new IpGeoLocationInfo(isp, isoCountryCode, externalIp, latitude, longitude));
  }

  @Override
  public Object apply(Object o) {
    return toGeoInfo((VpnGeoData) o);
  }

  public static final GeoInfoMapper INSTANCE = new GeoInfoMapper();
}
