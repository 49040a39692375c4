package app.vpn.error.mapper;

import app.error.ApiException;
import app.vpn.error.UnknownVpnException;
import app.vpn.error.VpnException;

import org.jetbrains.annotations.NotNull;

/**
 * Most general mapper, will be called last to convert errors to app errors
 */
public class DefaultExceptionMapper implements ExceptionMapper {

 	@NotNull
	public Throwable mapThrowable(@NotNull Throwable throwable) {
		// ApiException and VpnException pass through as they are. Anything else becomes
		// UnknownVpnException, which keeps only the message and not the cause.
		return (!(throwable instanceof ApiException) && !(throwable instanceof VpnException) ? new UnknownVpnException(throwable.getMessage()) : throwable);
	}
}
