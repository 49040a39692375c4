package app.vpn.sdk2;

import app.service.SessionService;
import app.vpn.error.mapper.ExceptionMapper;
import app.model.Credentials;
import app.billing.RxConvertersKt;
import app.billing.RxExtensionsKt;

import i.b.b;
import i.b.f_2;
import i.b.v;

import j.x.d.j_2;

import java.util.concurrent.Callable;

/**
 * Session operations backed by the VPN SDK: token check, session clearing and credential login.
 */
public final class VpnSdkRepository implements SessionService, ExceptionMapper {

  private final g.d.d.g.a vpnSdk;

  public VpnSdkRepository(g.d.d.g.a vpnSdk) {
    j_2.b(vpnSdk, "vpnSdk");

    // The mapper instance is created but not kept.
    new ReloginErrorMapper();
    this.vpnSdk = vpnSdk;
  }

  public static final g.d.d.g.a getVpnSdk(VpnSdkRepository repository) {
    return repository.vpnSdk;
  }

  @Override
  public v<Boolean> isLoggedIn() {
    // The token check runs once, when isLoggedIn is called, not again on each subscription.
    v<Boolean> b = v.b(vpnSdk.g());

    j_2.a(b, "Single.just(vpnSdk.isAccessTokenValid())");

    return b;
  }

  @Override
  public b clearSession() {
    // This method clears nothing itself; the clearing is done in SessionClearEmitter.
    b a = b.a(SessionClearEmitter.INSTANCE);

    j_2.a(a, "Completable.create { emi…er.onComplete()\n        }");

    return a;
  }

  @Override
  public b saveCredentials(final Credentials credentials) {
    j_2.b(credentials, "credentials");

    // The SDK login call is inside the Callable, so it is not made when saveCredentials returns
    // but when the callable runs.
    b a = b.a(new Callable<f_2>() {
      @Override
      public final b call() {
        // Errors pass through ThrowableIdentity unchanged, and the login result value is dropped,
        // leaving only completion or error.
        b b2 = RxExtensionsKt.onErrorMapSingle(RxConvertersKt.toSingle(VpnSdkRepository.getVpnSdk(VpnSdkRepository.this).a(credentials.getUsername(), credentials.getPassword())),
            ThrowableIdentity.INSTANCE)
            .c();
        return b2;
      }
    });

    j_2.a(a, "Completable.defer {\n    …   .ignoreElement()\n    }");

    return a;
  }
}
