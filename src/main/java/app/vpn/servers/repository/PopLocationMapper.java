package app.vpn.servers.repository;

import app.model.ServerLocation;
import app.vpn.mapping.VpnMappers;
import app.vpn.core.sdk.model.VpnPop;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PopLocationMapper<T, R> implements Function {

  public static final PopLocationMapper INSTANCE = new PopLocationMapper<>();

  /**
   * Conversion is left entirely to VpnMappers; a null pop fails the parameter check first.
   */
  public final ServerLocation toPopLocation(VpnPop it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return VpnMappers.toDomainServerLocation(it);
  }

  @Override
  public Object apply(Object o) {
    return toPopLocation((VpnPop) o);
  }
}
