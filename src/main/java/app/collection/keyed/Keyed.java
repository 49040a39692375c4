/*
 * Marks an element that exposes a key of type K through getKey.
 */
package app.collection.keyed;

public interface Keyed<K> {
	K getKey();
}
