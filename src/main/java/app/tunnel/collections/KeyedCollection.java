package app.tunnel.collections;

import app.collection.keyed.Keyed;
import app.collection.keyed.KeyedEntryList;

/**
 * A {@link KeyedList} that is also a {@link KeyedEntryList}.
 *
 * @param <K> The type of keys contained in this collection.
 * @param <E> The type of keyed elements contained in this collection.
 */
public interface KeyedCollection<K, E extends Keyed<? extends K>> extends KeyedList<K, E>, KeyedEntryList<K, E> {

}
