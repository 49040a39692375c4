/*
 * Finds a view by id in a View's hierarchy; its INSTANCE is the lookup that bindView uses for View
 * owners.
 */
package com.velvivia.consumervpn.presentation.util;

import android.view.View;

import kotlin.jvm.functions.Function2;

final class ViewLookup implements Function2<View, Integer, View> {

    public static final ViewLookup INSTANCE = new ViewLookup();

    @Override
    public View invoke(View view, Integer id) {
        return view.findViewById(id);
    }
}
