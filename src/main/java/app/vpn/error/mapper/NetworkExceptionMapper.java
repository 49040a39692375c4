/*
 * Replaces NoConnectivityException and UnknownHostException with a new NoNetworkException,
 * dropping the original, and hands every other throwable to DefaultExceptionMapper, which keeps
 * ApiException and VpnException and wraps the rest.
 */
package app.vpn.error.mapper;

import app.network.NoConnectivityException;
import app.vpn.error.NoNetworkException;

import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;

/**
 * Handles network connection errors like un-networked not accessible etc
 */
public class NetworkExceptionMapper extends DefaultExceptionMapper {

 	@Override
 	@NotNull
	public Throwable mapThrowable(@NotNull Throwable throwable) {
		return (throwable instanceof NoConnectivityException ? new NoNetworkException() : (throwable instanceof UnknownHostException ? new NoNetworkException() : super.mapThrowable(throwable)));
	}
}
