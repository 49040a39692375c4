package app.vpn.usecase;

import j.x.c.l_2;
import j.x.d.j_2;
import j.x.d.k_2;

/**
 * Uses the owning repository's mapThrowable, so task errors match the other connect errors.
 */
final class ThrowableMapper extends k_2<Throwable> implements l_2<Throwable, Throwable> {

  final LocationConnectTask task;

  ThrowableMapper(LocationConnectTask task) {
    super(1);
    this.task = task;
  }

  @Override
  public final Throwable a(Throwable it) {
    j_2.b(it, "it");
    return this.task.repository.mapThrowable(it);
  }
}
