/*
 * Maps each error of a LocationConnectTask's Completable through that task's repository.
 * Connection-type failures are thus converted by the same NetworkExceptionMapper as the
 * repository's other calls.
 */
package app.vpn.usecase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThrowableMapper extends Lambda<Throwable> implements Function1<Throwable, Throwable> {

  final LocationConnectTask task;

  ThrowableMapper(LocationConnectTask task) {
    super(1);
    this.task = task;
  }

  @Override
  public final Throwable invoke(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return this.task.repository.mapThrowable(it);
  }
}
