/*
 * Declares a KeyedList variant that adds no members, so its elements still supply their own keys.
 */
package app.collection.keyed;

public interface KeyedEntryList<K, E extends Keyed<? extends K>> extends KeyedList<K, E> {

}
