/*
 * Carries the message of any failure that DefaultExceptionMapper does not recognise as an
 * ApiException or VpnException.
 */
package app.vpn.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnknownVpnException extends VpnException {

	static {
		new ConstructorMarker(null);
	}

	public static final class ConstructorMarker {
		private ConstructorMarker() {
		}
		public ConstructorMarker(DefaultConstructorMarker marker) {
			this();
		}
	}

	public UnknownVpnException(String message) {
		super(message);
 	}
}
