package app.tunnel.collections;

import app.collection.keyed.Keyed;

import java.util.List;

/**
 * A {@link List} whose elements are {@link Keyed}.
 *
 * @param <K> The type of keys contained in this list.
 * @param <E> The type of keyed elements contained in this list.
 */
public interface KeyedList<K, E extends Keyed<? extends K>> extends app.collection.keyed.KeyedList<K, E>, List<E> {

}
