package app.vpn.error;

import app.auth.error.AuthenticationException;

/**
 * Represents a failure in which the network did not respond as expected.
 */
public final class EndpointException extends AuthenticationException {

  /**
   * Kept apart from the message so callers can branch on the code without parsing text.
   */
  private final int code;

  public EndpointException(int code) {
    super("Failed to call endpoint, error code: " + code);
    this.code = code;
  }

  public final int getCode() {
    return code;
  }
}
