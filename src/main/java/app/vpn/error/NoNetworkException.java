/*
 * Signals missing connectivity, and NetworkExceptionMapper produces it for connection failures.
 */
package app.vpn.error;

public final class NoNetworkException extends VpnException {
	public NoNetworkException() {
		super("No network available, check connection");
 	}
}
