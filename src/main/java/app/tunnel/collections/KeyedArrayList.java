package app.tunnel.collections;

import app.collection.keyed.Keyed;

import java.util.ArrayList;

/**
 * A {@link ArrayList} based implementation of {@link KeyedList}.
 *
 * @param <K> The type of keys contained in this list.
 * @param <E> The type of keyed elements contained in this list.
 */
public class KeyedArrayList<K, E extends Keyed<? extends K>> extends ArrayList<E> implements KeyedList<K, E> {

    /**
     * Rejects null elements.
     */
    @Override
    public void add(int location, E object) {
        //noinspection ConstantConditions
        if (object == null) {
            // The null check runs before super.add, so a null fails with this exception even at an
            // out-of-range location, and the list is left unchanged.
            throw new NullPointerException("Trying to add a null element");
        }

        super.add(location, object);
    }

    /**
     * Rejects null elements.
     */
    @Override
    public E set(int location, E object) {
        //noinspection ConstantConditions
        if (object == null) {
            // Same ordering as add: the null check precedes the bounds check, and the list is not
            // modified on null.
            throw new NullPointerException("Trying to set a null key");
        }

        return super.set(location, object);
    }
}
