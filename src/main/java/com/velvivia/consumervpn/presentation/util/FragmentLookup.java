package com.velvivia.consumervpn.presentation.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

final class FragmentLookup implements Function2<Fragment, Integer, View> {

    public static final FragmentLookup INSTANCE = new FragmentLookup();

    @Override
    public View invoke(Fragment fragment, Integer id) {
        // When getView() returns null, this yields null, which the binding then reports as not found.
        View view = fragment.getView();
        return view != null ? view.findViewById(id) : null;
    }
}
