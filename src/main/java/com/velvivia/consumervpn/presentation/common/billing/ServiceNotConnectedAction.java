/*
 * Turns an error callback into a no-argument function that reports a fixed not-connected message;
 * the purchaser runs it when the billing service disconnects.
 */
package com.velvivia.consumervpn.presentation.common.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ServiceNotConnectedAction extends Lambda implements Function0 {

    final Function1 onError;

    ServiceNotConnectedAction(Function1 action) {
        super(0);
        this.onError = action;
    }

    @Override
    public Object invoke() {
        notifyError();
        return Unit.INSTANCE;
    }

    public final void notifyError() {
        this.onError.invoke("Service Billing service not connected");
    }

}
