/*
 * Maps relogin errors: a GenericApiException becomes a new ReloginFailedException built with no
 * arguments, so the original is not passed along; any other throwable goes to the inherited
 * NetworkExceptionMapper mapping.
 */
package app.vpn.sdk;

import app.vpn.error.mapper.NetworkExceptionMapper;
import app.vpn.sdk.error.ReloginFailedException;

import app.auth.error.GenericApiException;

import kotlin.jvm.internal.Intrinsics;

final class ReloginErrorMapper extends NetworkExceptionMapper {
  public ReloginErrorMapper() {}

  @Override
  public Throwable mapThrowable(Throwable throwable) {
    // A null throwable fails here, before any mapping.
    Intrinsics.checkNotNullParameter(throwable, "throwable");

    // Only GenericApiException becomes ReloginFailedException; every other error gets the parent
    // NetworkExceptionMapper mapping.
    if (throwable instanceof GenericApiException)
      return new ReloginFailedException();
    else
      return super.mapThrowable(throwable);
  }
}
