/*
 * Turns the VpnPop found for a city-and-country location in LocationConnectTask into a server
 * connection. Its body matches ConnectForConfigMapper: it calls connectToServerFor with the task's
 * repository and configuration.
 */
package app.vpn.usecase;

import app.vpn.core.sdk.model.VpnPop;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConnectForInfoMapper<T, R> implements Function<VpnPop, CompletableSource> {

  final LocationConnectTask task;

  ConnectForInfoMapper(LocationConnectTask task) {
    this.task = task;
  }

  @Override
  public final Completable apply(VpnPop it) {
    Intrinsics.checkNotNullParameter(it, "it");

    return VpnConnectionRepository.connectToServerFor(this.task.repository, it, this.task.connectionConfig);
  }
}
