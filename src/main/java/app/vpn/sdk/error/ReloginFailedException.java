package app.vpn.sdk.error;

import app.session.error.SessionException;

/**
 * Represents an error with re-logging with the server
 */
public final class ReloginFailedException extends SessionException {
  /**
   * Takes no arguments, so no cause or extra detail is attached.
   */
  public ReloginFailedException() {
    super("Unable to Re-login with server");
  }
}
