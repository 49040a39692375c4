/*
 * Adapts VpnSdk to SessionService. Login state is read as a Single, clearing the session empties
 * stored session data, and credentials are saved by logging in through the SDK. The login call
 * waits for subscription, while isLoggedIn reads the SDK when the method is called. As an
 * ExceptionMapper, the class hands every throwable to its ReloginErrorMapper.
 */
package app.vpn.sdk;

import app.service.SessionService;
import app.vpn.error.mapper.ExceptionMapper;
import app.model.Credentials;
import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class VpnSdkRepository implements SessionService, ExceptionMapper {

  private final VpnSdk vpnSdk;
  private final ReloginErrorMapper errorMapper;

  public VpnSdkRepository(VpnSdk vpnSdk) {
    Intrinsics.checkNotNullParameter(vpnSdk, "vpnSdk");

    // A failed relogin becomes ReloginFailedException.
    this.errorMapper = new ReloginErrorMapper();
    this.vpnSdk = vpnSdk;
  }

  /**
   * Static accessor that lets the anonymous Callable in saveCredentials reach the private SDK
   * field.
   */
  public static final VpnSdk getVpnSdk(VpnSdkRepository repository) {
    return repository.vpnSdk;
  }

  @Override
  public Single<Boolean> isLoggedIn() {
    // Single.just evaluates isLoggedIn() now, so every subscriber gets the value from when this
    // method ran, not a fresh read.
    Single<Boolean> single = Single.just(vpnSdk.isLoggedIn());

    Intrinsics.checkNotNullExpressionValue(single, "Single.just(vpnSdk.isAccessTokenValid())");

    return single;
  }

  @Override
  public Completable clearSession() {
    Completable completable = Completable.create(SessionClearEmitter.INSTANCE);

    Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi…er.onComplete()\n        }");

    return completable;
  }

  @Override
  public Completable saveCredentials(final Credentials credentials) {
    Intrinsics.checkNotNullParameter(credentials, "credentials");

    // defer repeats the SDK login on every subscription rather than at call time. ignoreElement
    // drops the login result, so callers see only completion or the unchanged login error.
    Completable completable = Completable.defer(new Callable<CompletableSource>() {
      @Override
      public final Completable call() {
        return RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(VpnSdkRepository.getVpnSdk(VpnSdkRepository.this).login(credentials.getUsername(), credentials.getPassword())),
            ThrowableIdentity.INSTANCE)
            .ignoreElement();
      }
    });

    Intrinsics.checkNotNullExpressionValue(completable, "Completable.defer {\n    …   .ignoreElement()\n    }");

    return completable;
  }

  @Override
  public Throwable mapThrowable(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    // Used by callers of this repository as an ExceptionMapper; saveCredentials itself does not
    // route its errors through here.
    return errorMapper.mapThrowable(throwable);
  }
}
