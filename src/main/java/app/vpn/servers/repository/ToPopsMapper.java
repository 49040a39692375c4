package app.vpn.servers.repository;

import app.vpn.core.sdk.model.VpnPop;

import io.reactivex.rxkotlin.ObservableKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Used to transform the list of pops to a stream of single objects */
final class ToPopsMapper<T, R> implements Function {

  /**
   * Stateless, so one shared instance serves every subscription.
   */
  public static final ToPopsMapper INSTANCE = new ToPopsMapper<>();

  /**
   * A null list fails the parameter check before anything is emitted.
   */
  public final Observable<VpnPop> toPops(List<VpnPop> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return ObservableKt.toObservable(it);
  }

  @Override
  public Object apply(Object o) {
    return toPops((List) o);
  }
}
