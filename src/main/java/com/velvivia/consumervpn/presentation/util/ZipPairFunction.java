/*
 * Combines two values into a Pair in argument order; zipPair uses its shared INSTANCE as the zip
 * function.
 */
package com.velvivia.consumervpn.presentation.util;

import kotlin.Pair;

final class ZipPairFunction implements io.reactivex.functions.BiFunction {

    public static final ZipPairFunction INSTANCE = new ZipPairFunction();

    public final Pair apply(Object t1, Object t2) {
        return new Pair<>(t1, t2);
    }
}
