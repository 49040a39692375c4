/*
 * RxJava step that wraps a collected location list in a Maybe for
 * ServerListRepository.getLocations.
 */
package app.vpn.servers.repository;

import app.model.ServerLocation;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Passes the location list on only when it is not empty */
final class PopListFilter<T, R> implements Function {

  public static final PopListFilter INSTANCE = new PopListFilter<>();

  public final Maybe<List<ServerLocation>> toSingleOrEmpty(List<ServerLocation> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // An empty list gives a Maybe that completes without a value, so subscribers see no locations
    // rather than an empty list.
    return it.isEmpty() ? Maybe.empty() : Maybe.just(it);
  }

  @Override
  public Object apply(Object o) {
    return toSingleOrEmpty((List) o);
  }
}
