/*
 * Kotlin-style one-argument function that returns the Throwable it receives, unchanged.
 * VpnSdkRepository passes INSTANCE as the error mapping for login, so login errors keep their own
 * type.
 */
package app.vpn.sdk;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThrowableIdentity extends Lambda implements Function1 {

  public final Throwable identity(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  @Override
  public Object invoke(Object o) {
    Throwable throwable = (Throwable) o;
    identity(throwable);
    return throwable;
  }

  public static final ThrowableIdentity INSTANCE = new ThrowableIdentity();

  ThrowableIdentity() {
    super(1);
  }
}
