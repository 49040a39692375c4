/*
 * RxJava step that turns a collected port list into a Maybe.
 */
package app.vpn.protocol.servers;

import app.model.Port;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes the port list on only when it is not empty
 */
final class VpnListFilter<T, R> implements Function {

  public static final VpnListFilter INSTANCE = new VpnListFilter<>();

  public final Maybe<List<Port>> toSingleOrEmpty(List<Port> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Example: [] gives an empty Maybe that only completes, while [Port 443] emits that one-item
    // list; callers must treat completion without a value as no ports.
    return it.isEmpty() ? Maybe.empty() : Maybe.just(it);
  }

  @Override
  public Object apply(Object o) {
    return toSingleOrEmpty((List) o);
  }
}
