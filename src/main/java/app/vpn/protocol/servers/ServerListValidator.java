/*
 * RxJava function that passes a port list through unchanged after checking that it is non-null;
 * VpnServerRepository uses it to flatten the list into single ports.
 */
package app.vpn.protocol.servers;

import app.vpn.core.sdk.model.VpnPort;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ServerListValidator<T, R> implements Function {

  public static final ServerListValidator INSTANCE = new ServerListValidator<>();

  @Override
  public Object apply(Object o) {
    List list = (List) o;
    checkList(list);
    return list;
  }

  public final List<VpnPort> checkList(List<VpnPort> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return it;
  }
}
