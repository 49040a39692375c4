/*
 * Signals an invalid or missing access token with a fixed message.
 */
package app.vpn.error;

public final class InvalidAccessTokenException extends VpnException {
	public InvalidAccessTokenException() {
		super("Access token is invalid or nul");
 	}
}
