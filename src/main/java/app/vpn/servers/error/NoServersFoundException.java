package app.vpn.servers.error;

import app.connection.error.ConnectionException;

/**
 * Exception thrown when the user selects a location which has no servers to connect to.
 */
public final class NoServersFoundException extends ConnectionException {
  /**
   * Takes no arguments, so every instance carries the same fixed message.
   */
  public NoServersFoundException() {
    super("Unable to connect, no servers found for selection");
  }
}
