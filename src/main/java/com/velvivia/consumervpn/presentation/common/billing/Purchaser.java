/*
 * Starts buying one sku of the given type, reporting success or an error message through the two
 * callbacks.
 */
package com.velvivia.consumervpn.presentation.common.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Purchaser {

    void purchase(String sku, String ofType, Function0<Unit> onItemPurchased, Function1<? super String, Unit> onError);
}
