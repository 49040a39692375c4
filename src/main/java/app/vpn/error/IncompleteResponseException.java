package app.vpn.error;

import app.auth.error.AuthenticationException;

/**
 * Represents a failure in which the domain object did not map to the Api response.
 */
public final class IncompleteResponseException extends AuthenticationException {

  /**
   * Takes no arguments and always carries the same fixed message.
   */
  public IncompleteResponseException() {
    super("Api response is incomplete or not valid");
  }
}
