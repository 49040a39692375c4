/*
 * Returns the pop list as it is. flattenAsObservable in LocationConnectTask therefore emits the
 * pops in list order, and firstElement takes the first one.
 */
package app.vpn.usecase;

import app.vpn.core.sdk.model.VpnPop;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class IdentityListMapper<T, R> implements Function {

  public final List<VpnPop> identity(List<VpnPop> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  @Override
  public Object apply(Object o) {
    List list = (List) o;
    identity(list);
    return list;
  }

  public static final IdentityListMapper INSTANCE = new IdentityListMapper();
}
