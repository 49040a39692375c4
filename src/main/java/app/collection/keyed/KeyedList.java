/*
 * Declares a List whose elements each expose a key through Keyed.
 */
package app.collection.keyed;

import java.util.List;

public interface KeyedList<K, E extends Keyed<? extends K>> extends List<E> {

}
