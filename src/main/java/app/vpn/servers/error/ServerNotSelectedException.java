/*
 * ConnectionException with a fixed message saying that no server was selected for connecting.
 */
package app.vpn.servers.error;

import app.connection.error.ConnectionException;

public final class ServerNotSelectedException extends ConnectionException {
  public ServerNotSelectedException() {
    super("Unable to connect, server not selected");
  }
}
