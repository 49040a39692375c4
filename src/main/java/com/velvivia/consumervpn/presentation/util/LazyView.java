/*
 * Caches a delegated property's value. The first getValue call runs the initializer and stores its
 * result, and later calls return the stored object. A private sentinel tells a value that has not
 * been looked up apart from any result, including null.
 */
package com.velvivia.consumervpn.presentation.util;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

final class LazyView<T, V> implements ReadOnlyProperty<T, V> {

    private Object value;
    private final Function2<T, KProperty<?>, V> initializer;

    @Override
    public V getValue(T thisRef, KProperty<?> property) {
        // A null result is cached as well, so the initializer never runs a second time.
        if (this.value == UninitializedHolder.INSTANCE) {
            this.value = this.initializer.invoke(thisRef, property);
        }

        return (V)this.value;
    }

    public LazyView(Function2<? super T, ? super KProperty<?>, ? extends V> initializer) {
        this.initializer = (Function2<T, KProperty<?>, V>) (Function2) initializer;
        this.value = UninitializedHolder.INSTANCE;
    }

    // Marks a value that has not been looked up yet
    private static final class UninitializedHolder {

        public final static UninitializedHolder INSTANCE = new UninitializedHolder();
    }
}
