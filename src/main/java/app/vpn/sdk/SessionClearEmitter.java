/*
 * Clears the stored session through SessionCleaner each time the Completable is subscribed, then
 * completes it. The shared INSTANCE holds no state.
 */
package app.vpn.sdk;

import app.vpn.storage.SessionCleaner;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class SessionClearEmitter implements CompletableOnSubscribe {
  public static final SessionClearEmitter INSTANCE = new SessionClearEmitter();

  @Override
  public final void subscribe(CompletableEmitter emitter) {
    Intrinsics.checkNotNullParameter(emitter, "emitter");

    // Clearing runs before onComplete, so completion means the session data is already gone. If
    // clear throws, Completable.create passes the exception to the subscriber as an error.
    SessionCleaner.clear();
    emitter.onComplete();
  }
}
