/*
 * The order holds only for elements added through add(E), which picks the index itself.
 */
package app.tunnel.collections;

import app.collection.keyed.Keyed;

import java.util.Comparator;

/**
 * A {@link KeyedCollection} kept in the order of its elements' keys.
 *
 * @param <K> The type of keys contained in this collection.
 * @param <E> The type of keyed elements contained in this collection.
 */
public class KeyedSortedCollection<K, E extends Keyed<? extends K>> extends KeyedArrayList<K, E>
        implements KeyedCollection<K, E> {
    private final Comparator<? super K> comparator;

    public KeyedSortedCollection(final Comparator<? super K> comparator) {
        this.comparator = comparator;
    }

    /**
     * Inserts the element after every element whose key does not sort after its key.
     */
    @Override
    public boolean add(final E object) {
        int index = size();
        // Scans back from the end, so equal keys keep their insertion order: keys [1, 3, 3, 5]
        // plus a new 3 stop at index 3, giving [1, 3, 3, new 3, 5].
        while (index > 0 && comparator.compare(get(index - 1).getKey(), object.getKey()) > 0) {
            index--;
        }
        super.add(index, object);
        return true;
    }
}
