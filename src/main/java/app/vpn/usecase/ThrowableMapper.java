package app.vpn.usecase;

import j.x.d.j_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the owning repository's mapThrowable, so task errors match the other connect errors.
 */
final class ThrowableMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {

  final LocationConnectTask task;

  ThrowableMapper(LocationConnectTask task) {
    super(1);
    this.task = task;
  }

  @Override
  public final Throwable invoke(Throwable it) {
    j_2.b(it, "it");
    return this.task.repository.mapThrowable(it);
  }
}
