package app.vpn.sdk2;

import j.x.c.l_2;
import j.x.d.j_2;
import j.x.d.k_2;

/**
 * Returns its argument unchanged, for places that require an error mapper but must not remap
 * anything.
 */
final class ThrowableIdentity extends k_2 implements l_2 {

  public final Throwable identity(Throwable it) {
    j_2.b(it, "it");
    return it;
  }

  @Override
  public Object a(Object o) {
    Throwable throwable = (Throwable) o;
    identity(throwable);
    return throwable;
  }

  public static final ThrowableIdentity INSTANCE = new ThrowableIdentity();

  ThrowableIdentity() {
    super(1);
  }
}
