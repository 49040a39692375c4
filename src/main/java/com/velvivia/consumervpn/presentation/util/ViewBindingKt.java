/*
 * Builds read-only property delegates that find a view by id the first time they are read. Each
 * bindView overload pairs the id with a lookup for its owner type, and createBinding wraps that in
 * a caching LazyView. A missing view raises IllegalStateException naming the id and the property.
 */
package com.velvivia.consumervpn.presentation.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * View properties that look up their view by id on first access.
 */
public final class ViewBindingKt {

    private static <T, V extends View> LazyView<T, V> createBinding(final int id, final Function2<? super T, ? super Integer, ? extends View> lookup) {
        return new LazyView<>(new Function2<T, KProperty<?>, V>() {

            @Override
            public V invoke(T thisRef, KProperty<?> property) {
                View view = lookup.invoke(thisRef, id);
                if (view == null) {
                    // This throws, so null is never cached or returned; with id 42 and a property
                    // named title, the message reads View ID 42 for 'title' not found.
                    throwViewNotFoundError(id, property);
                }
                return (V) view;
            }
        });
    }

    public static final <V extends View> ReadOnlyProperty<Activity, V> bindView(Activity activity, int id) {
        // The owner is supplied later as thisRef when the property is read, not taken from this
        // argument.
        return createBinding(id, ActivityLookup.INSTANCE);
    }

    public static final <V extends View> ReadOnlyProperty<View, V> bindView(View view, int id) {
        return createBinding(id, ViewLookup.INSTANCE);
    }

    public static final <V extends View> ReadOnlyProperty<Fragment, V> bindView(Fragment fragment, int id) {
        return createBinding(id, FragmentLookup.INSTANCE);
    }

    private static final Void throwViewNotFoundError(int id, KProperty<?> property) {
        throw new IllegalStateException("View ID " + id + " for \'" + property.getName() + "\' not found.");
    }
}
