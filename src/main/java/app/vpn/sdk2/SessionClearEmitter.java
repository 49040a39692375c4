package app.vpn.sdk2;

import app.vpn.storage.SessionCleaner;

import i.b.c;
import i.b.e_2;

import j.x.d.j_2;

final class SessionClearEmitter implements e_2 {
  public static final SessionClearEmitter INSTANCE = new SessionClearEmitter();

  @Override
  public final void a(c emitter) {
    j_2.b(emitter, "emitter");

    // Storage is cleared before completion is signalled, so a subscriber sees completion only
    // after the clear.
    SessionCleaner.clear();
    emitter.c();
  }
}
