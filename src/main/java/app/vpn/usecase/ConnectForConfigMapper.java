/*
 * Turns the VpnPop picked by a LocationConnectTask's country search into a server connection. It
 * uses that task's repository and connection configuration.
 */
package app.vpn.usecase;

import app.vpn.core.sdk.model.VpnPop;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConnectForConfigMapper<T, R> implements Function<VpnPop, CompletableSource> {

  final LocationConnectTask task;

  ConnectForConfigMapper(LocationConnectTask task) {
    this.task = task;
  }

  @Override
  public final Completable apply(VpnPop it) {
    Intrinsics.checkNotNullParameter(it, "it");

    // Errors from the returned Completable surface in the task's chain, where ThrowableMapper
    // converts them.
    return VpnConnectionRepository.connectToServerFor(this.task.repository, it, this.task.connectionConfig);
  }
}
