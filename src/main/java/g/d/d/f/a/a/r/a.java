package g.d.d.f.a.a.r;

/**
 * A tunnel backend slot.
 */
public interface a<T> {
}
