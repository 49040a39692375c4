package com.velvivia.consumervpn.presentation.util;

import kotlin.Pair;

final class ZipPairFunction implements i.b.d0.b {

    public static final ZipPairFunction INSTANCE = new ZipPairFunction();

    public final Pair a(Object t1, Object t2) {
        // Keeps argument order: t1 becomes first and t2 second.
        return new Pair<>(t1, t2);
    }
}
