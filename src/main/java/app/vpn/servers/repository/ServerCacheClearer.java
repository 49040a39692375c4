/*
 * Subscribe action that clears the shared ServerListCache singleton and then completes; it runs
 * again on every subscription to the Completable built from it.
 */
package app.vpn.servers.repository;

import app.vpn.mapping.cache.ServerListCache;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class ServerCacheClearer implements CompletableOnSubscribe {

  public static final ServerCacheClearer INSTANCE = new ServerCacheClearer();

  @Override
  public final void subscribe(CompletableEmitter emitter) {
    Intrinsics.checkParameterIsNotNull(emitter, "emitter");
    ServerListCache.INSTANCE.clear();
    emitter.onComplete();
  }
}
