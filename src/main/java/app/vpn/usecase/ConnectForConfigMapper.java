package app.vpn.usecase;

import g.d.d.g.m.i_2;

import i.b.b;
import i.b.d0.f_2;

import j.x.d.j_2;

/**
 * Connects to the server chosen in the country branch, using the config held by the task.
 */
final class ConnectForConfigMapper<T, R> implements f_2<i_2, i.b.f_2> {

  final LocationConnectTask task;

  ConnectForConfigMapper(LocationConnectTask task) {
    this.task = task;
  }

  @Override
  public final b a(i_2 it) {
    j_2.b(it, "it");

    return VpnConnectionRepository.connectToServerFor(this.task.repository, it, this.task.connectionConfig);
  }
}
