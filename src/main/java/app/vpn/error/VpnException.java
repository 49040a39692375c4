/*
 * Base class for VPN errors, which DefaultExceptionMapper returns unchanged.
 */
package app.vpn.error;

import app.error.AppException;

public class VpnException extends AppException {

	public VpnException(String message) {
		super(message);
	}
}
