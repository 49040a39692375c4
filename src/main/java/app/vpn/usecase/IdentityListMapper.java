package app.vpn.usecase;

import g.d.d.g.m.i_2;

import i.b.d0.f_2;

import j.x.d.j_2;

import java.util.List;

/**
 * Returns the list unchanged; an empty list stays empty and is handled further down the chain.
 */
final class IdentityListMapper<T, R> implements f_2 {

  public final List<i_2> identity(List<i_2> it) {
    j_2.b(it, "it");
    return it;
  }

  @Override
  public Object a(Object o) {
    List list = (List) o;
    identity(list);
    return list;
  }

  public static final IdentityListMapper INSTANCE = new IdentityListMapper();
}
