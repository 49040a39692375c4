/*
 * RxJava mapping step that turns each SDK VpnPort into a domain Port built from its port value,
 * applied per item in VpnServerRepository.getPorts.
 */
package app.vpn.protocol.servers;

import app.model.Port;
import app.vpn.core.sdk.model.VpnPort;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ServerLocationMapper<T, R> implements Function {

  public static final ServerLocationMapper INSTANCE = new ServerLocationMapper<>();

  public final Port toServerLocation(VpnPort it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return new Port(it.getPort());
  }

  @Override
  public Object apply(Object o) {
    return toServerLocation((VpnPort) o);
  }
}
